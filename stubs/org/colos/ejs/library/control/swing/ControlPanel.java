// Stand-in for the EJS runtime's panel element: a JPanel.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import org.colos.ejs.library.control.ControlElement;

/**
 * A BorderLayout JPanel; every property but layout is ignored.
 */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  @Override public Object getObject() { return panel; }
  @Override protected void apply(String _property, Object _value) { if ("layout".equals(_property)) panel.setLayout(toLayout(_value)); }
}
