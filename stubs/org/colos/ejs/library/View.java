// Stand-in for the EJS runtime's view interface: what Simulation and LauncherApplet call on a view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String _name);
  void reset();
  void update();
  void read(String _variable);
}
