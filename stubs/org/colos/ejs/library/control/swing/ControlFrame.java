// Stand-in for the EJS runtime's window element: a JFrame.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, waitForReset, ready, captured, exit;

  /** Closing runs onExit; with exit set, every window closes, which ends the program. */
  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent _e) {
        run("onExit");
        if (exit) for (Window w : Window.getWindows()) w.dispose();
      }
    });
  }
  @Override public Object getObject() { return frame; }
  /** The window's content, for an applet to show; the window itself never shows. */
  public Container capture() { captured = true; show(); return frame.getContentPane(); }
  /** A window that waits for the simulation's reset may show from now on. */
  @Override protected void reset() { ready = true; show(); }
  private void show() { frame.setVisible(visible && (ready || !waitForReset) && !captured); }

  @Override protected void apply(String _property, Object _value) {
    switch (_property) {
      case "title": frame.setTitle(_value.toString()); break;
      case "layout": frame.getContentPane().setLayout(toLayout(_value)); break;
      case "location": int[] l = toInts(_value); Point o = screenOrigin(); frame.setLocation(o.x+l[0], o.y+l[1]); break;
      case "size": int[] s = toInts(_value); frame.setSize(s[0], s[1]); break;
      case "background": frame.getContentPane().setBackground(toColor(_value)); break;
      case "exit": exit = toBoolean(_value); break;
      case "waitForReset": waitForReset = toBoolean(_value); show(); break;
      case "visible": visible = toBoolean(_value); show(); break;
    }
  }
}
