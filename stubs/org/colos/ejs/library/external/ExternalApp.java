// Stand-in for the EJS runtime's link to an external application (none connects here).
package org.colos.ejs.library.external;

public class ExternalApp {
  /** Resets the initial conditions of the connected application: with none connected, nothing. */
  public void resetIC() { }
}
