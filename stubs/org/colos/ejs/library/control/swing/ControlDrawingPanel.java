// Stand-in for the EJS runtime's drawing panel element: a DrawingPanel2D whose mouse position goes
// to the x and y variables before the press, drag and release actions.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public ControlDrawingPanel() {
    MouseAdapter m = new MouseAdapter() {
      @Override public void mousePressed(MouseEvent _e) { mouse(_e, "pressaction"); }
      @Override public void mouseDragged(MouseEvent _e) { mouse(_e, "dragaction"); }
      @Override public void mouseReleased(MouseEvent _e) { mouse(_e, "action"); }
    };
    panel.addMouseListener(m);
    panel.addMouseMotionListener(m);
  }
  private void mouse(MouseEvent _e, String _action) { change(_action, "x", panel.pixToX(_e.getX()), "y", panel.pixToY(_e.getY())); }
  @Override public Object getObject() { return panel; }
  @Override protected void addChild(ControlElement _child) { panel.sets.add((ElementSet) _child.getObject()); }
  @Override protected void update() { super.update(); panel.repaint(); }
  @Override protected void apply(String _property, Object _value) {
    switch (_property) {
      case "minimumX": panel.minimumX = toDouble(_value); break;
      case "maximumX": panel.maximumX = toDouble(_value); break;
      case "minimumY": panel.minimumY = toDouble(_value); break;
      case "maximumY": panel.maximumY = toDouble(_value); break;
      case "square": panel.square = toBoolean(_value); break;
    }
  }
}
