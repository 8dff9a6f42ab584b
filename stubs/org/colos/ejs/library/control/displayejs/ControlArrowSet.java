// Stand-in for the EJS runtime's arrow set element.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlArrowSet extends ControlElementSet {
  public ControlArrowSet() { super(ElementSet.ARROW); }
}
