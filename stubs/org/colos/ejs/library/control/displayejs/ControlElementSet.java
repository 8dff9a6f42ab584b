// Stand-in for the EJS runtime's element-set elements: an ElementSet drawn by its parent panel.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

public abstract class ControlElementSet extends ControlElement {
  private final ElementSet set;

  protected ControlElementSet(int _kind) { set = new ElementSet(_kind); }
  @Override public Object getObject() { return set; }
  @Override protected void apply(String _property, Object _value) {
    boolean flag = _property.equals("visible") || _property.equals("enabled");
    boolean color = _property.toLowerCase().endsWith("color") && !_value.getClass().isArray();
    set.put(_property, flag ? toBoolean(_value) : color ? toColor(_value) : _value);
  }
}
