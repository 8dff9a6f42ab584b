// Stand-in for the EJS runtime's text set element.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlTextSet extends ControlElementSet {
  public ControlTextSet() { super(ElementSet.TEXT); }
}
