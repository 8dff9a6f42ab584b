// Stand-in for the OSP data tool holder: the tool that a menu would open; nothing opens it here.
package org.opensourcephysics.tools;

public class ToolForData {
  static ToolForData tool;
  public static void setTool(ToolForData _tool) { tool = _tool; }
}
