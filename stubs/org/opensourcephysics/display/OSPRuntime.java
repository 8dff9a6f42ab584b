// Stand-in for the OSP runtime settings: the look and feel of the windows.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /** An installed look and feel's name (Metal, Nimbus...) or a class name; an unknown one keeps the default. */
  public static void setLookAndFeel(boolean _decorated, String _name) {
    JFrame.setDefaultLookAndFeelDecorated(_decorated);
    JDialog.setDefaultLookAndFeelDecorated(_decorated);
    String c = _name;
    for (UIManager.LookAndFeelInfo i : UIManager.getInstalledLookAndFeels()) if (i.getName().equalsIgnoreCase(_name)) c = i.getClassName();
    try { UIManager.setLookAndFeel(c); }
    catch (Exception _e) { System.err.println("Warning: look and feel "+_name+" not found; the default is kept"); }
  }
}
