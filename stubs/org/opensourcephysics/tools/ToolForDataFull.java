// Stand-in for the OSP full data tool (see ToolForData).
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData { }
