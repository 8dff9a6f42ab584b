// Stand-in for the EJS runtime's applet base class.
package org.colos.ejs.library;

import java.awt.Frame;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings({"serial","removal"})
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds the applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Puts the content of the model's window into the applet; the window itself never shows. */
  public void captureWindow(AbstractModel _aModel, String _windowName) {
    setContentPane(((ControlFrame) _aModel.getView().getElement(_windowName)).capture());
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
}
