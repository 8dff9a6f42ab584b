// Stand-in for the EJS runtime's check box element: a JCheckBox bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;
import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() { box.addActionListener(_e -> change("action", "variable", box.isSelected())); }
  @Override public Object getObject() { return box; }
  @Override protected void apply(String _property, Object _value) {
    if ("variable".equals(_property)) box.setSelected(toBoolean(_value));
    if ("text".equals(_property)) box.setText(_value.toString());
  }
}
