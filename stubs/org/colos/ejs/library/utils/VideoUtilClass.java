// Stand-in for the EJS runtime's video capture helper: nothing records video here.
package org.colos.ejs.library.utils;

public class VideoUtilClass { }
