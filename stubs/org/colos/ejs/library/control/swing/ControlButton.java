// Stand-in for the EJS runtime's button element: a JButton that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(_e -> change("action")); }
  @Override public Object getObject() { return button; }
  @Override protected void apply(String _property, Object _value) { if ("text".equals(_property)) button.setText(_value.toString()); }
}
