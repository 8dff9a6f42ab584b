// Stand-in for the EJS runtime's particle set element.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlParticleSet extends ControlElementSet {
  public ControlParticleSet() { super(ElementSet.PARTICLE); }
}
