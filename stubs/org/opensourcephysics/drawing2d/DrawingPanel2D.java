// Stand-in for the OSP 2D drawing panel: a JPanel with a fixed world range that draws its element sets.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.opensourcephysics.displayejs.ElementSet;

/**
 * A white JPanel that draws its element sets, mapping a fixed world range (default -1 to 1) onto
 * pixels; square uses the smaller axis scale for both.
 */
@SuppressWarnings("serial")
public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** One scale for x and y. */
  public boolean square;
  public final List<ElementSet> sets = new ArrayList<>();

  public DrawingPanel2D() { setBackground(Color.white); }

  private double scale(boolean _x) {
    double sx = getWidth()/(maximumX-minimumX), sy = getHeight()/(maximumY-minimumY);
    return square ? Math.min(sx, sy) : _x ? sx : sy;
  }
  public int xToPix(double _x) { return (int) Math.round(getWidth()/2.0+(_x-(minimumX+maximumX)/2)*scale(true)); }
  public int yToPix(double _y) { return (int) Math.round(getHeight()/2.0-(_y-(minimumY+maximumY)/2)*scale(false)); }
  public double pixToX(int _pix) { return (minimumX+maximumX)/2+(_pix-getWidth()/2.0)/scale(true); }
  public double pixToY(int _pix) { return (minimumY+maximumY)/2-(_pix-getHeight()/2.0)/scale(false); }

  @Override protected void paintComponent(Graphics _g) {
    super.paintComponent(_g);
    Graphics2D g = (Graphics2D) _g;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (ElementSet s : sets) s.draw(g, this);
  }
}
