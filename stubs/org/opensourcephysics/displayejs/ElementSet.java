// Stand-in for the OSP set of drawable elements: rectangles, arrows or texts, each property one value
// for all elements or an array of one value each.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Keeps each property in one map as a shared value or an array indexed by element, and draws
 * elementnumber rectangles, arrows or centred texts through the panel's world-to-pixel mapping.
 */
public class ElementSet {
  public static final int PARTICLE = 0, ARROW = 1, TEXT = 2;
  private final int kind;
  private final Map<String,Object> properties = new HashMap<>();

  public ElementSet(int _kind) {
    kind = _kind;
    put("elementnumber", 0); put("visible", true); put("stroke", 1.0);
    put("color", Color.black); put("secondaryColor", Color.black);
  }
  public void put(String _property, Object _value) { properties.put(_property, _value); }
  public int size() { return ((Number) properties.get("elementnumber")).intValue(); }
  /** Element i's value of the property. */
  public Object get(String _property, int _i) {
    Object v = properties.get(_property);
    return v!=null && v.getClass().isArray() ? Array.get(v, _i) : v;
  }
  private double number(String _property, int _i) { Object v = get(_property, _i); return v==null ? 0 : ((Number) v).doubleValue(); }

  /** With elementposition SOUTH, x,y is the middle of the bottom edge; else the centre. */
  public void draw(Graphics2D _g, DrawingPanel2D _panel) {
    if (!(Boolean) properties.get("visible")) return;
    boolean south = "SOUTH".equals(properties.get("elementposition"));
    // One stroke width, element 0's, serves all elements, though OSP elements each keep their own
    // style.
    _g.setStroke(new BasicStroke((float) number("stroke", 0)));
    FontMetrics fm = _g.getFontMetrics();
    for (int i=0; i<size(); i++) {
      double x = number("x", i), y = number("y", i), w = number("sizex", i), h = number("sizey", i);
      int px = _panel.xToPix(x), py = _panel.yToPix(y);
      _g.setColor((Color) get("color", i));
      if (kind==TEXT) {
        String s = String.valueOf(get("text", i));
        _g.drawString(s, px-fm.stringWidth(s)/2, south ? py-fm.getDescent() : py+fm.getAscent()/2);
      } else if (kind==ARROW) {
        int qx = _panel.xToPix(x+w), qy = _panel.yToPix(y+h);
        _g.drawLine(px, py, qx, qy);
        double a = Math.atan2(qy-py, qx-px);
        if (px!=qx || py!=qy) for (double d : new double[] {-0.4, 0.4})
          _g.drawLine(qx, qy, (int) (qx-8*Math.cos(a+d)), (int) (qy-8*Math.sin(a+d)));
      } else {
        double bottom = south ? y : y-h/2;
        int left = _panel.xToPix(x-w/2), top = _panel.yToPix(bottom+h);
        int width = _panel.xToPix(x+w/2)-left, height = _panel.yToPix(bottom)-top;
        _g.fillRect(left, top, width, height);
        _g.setColor((Color) get("secondaryColor", i));
        _g.drawRect(left, top, width, height);
      }
    }
  }
}
