// Stand-in for the EJS runtime's slider element: a JSlider bound to a variable, its value shown in
// its format beside the knob.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JSlider;
import org.colos.ejs.library.control.ControlElement;

/**
 * A JSlider that reports drags to its variable through dragaction; values are rounded to whole
 * ints, unlike the EJS slider, which holds doubles.
 */
public class ControlSlider extends ControlElement {
  private final JSlider slider = new JSlider();
  private DecimalFormat format;
  private String shown;

  public ControlSlider() { slider.addChangeListener(_e -> { if (!updating) change("dragaction", "variable", slider.getValue()); }); }
  @Override public Object getObject() { return slider; }
  @Override protected void apply(String _property, Object _value) {
    switch (_property) {
      case "variable": slider.setValue((int) Math.round(toDouble(_value))); break;
      case "minimum": slider.setMinimum((int) toDouble(_value)); break;
      case "maximum": slider.setMaximum((int) toDouble(_value)); break;
      case "orientation": slider.setOrientation("VERTICAL".equals(_value) ? JSlider.VERTICAL : JSlider.HORIZONTAL); break;
      case "format": format = new DecimalFormat(_value.toString()); break;
    }
    if (format==null || format.format(slider.getValue()).equals(shown)) return;
    shown = format.format(slider.getValue());
    slider.setLabelTable(new Hashtable<>(Map.of(slider.getValue(), new JLabel(shown))));
    slider.setPaintLabels(true);
  }
}
