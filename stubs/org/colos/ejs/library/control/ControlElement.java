// Stand-in for the EJS runtime's control element: properties given as constants, bound to variables
// of the table, or calls; a person's change goes back through the table to the model.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ControlElement {
  static final List<String> ACTIONS = Arrays.asList("action", "pressaction", "dragaction", "onExit", "_ejs_SecondAction_");
  /** Properties whose unknown words are constants (names, layouts, colours...), not new variables. */
  static final List<String> WORDS = Arrays.asList("title", "layout", "position", "parent", "style", "elementposition",
    "format", "orientation", "color", "secondaryColor", "background", "location", "size", "text");
  protected EjsControl control;
  protected final Map<String,String> actions = new HashMap<>(), bindings = new HashMap<>();
  protected Object position;
  protected boolean updating;

  public abstract Object getObject();
  /** Shows one property's value on the element. */
  protected abstract void apply(String _property, Object _value);

  public ControlElement setProperty(String _property, String _value) {
    if (ACTIONS.contains(_property)) { actions.put(_property, _value); return this; }
    String b = _value.length()>2 && _value.startsWith("%") && _value.endsWith("%") ? _value.substring(1, _value.length()-1) : null;
    if (b==null && _value.matches("[A-Za-z_]\\w*") && !_value.matches("true|false")
        && (control.table.containsKey(_value) || !WORDS.contains(_property))) {
      b = _value;
      control.table.putIfAbsent(b, 0.0);
    }
    if (b==null) bindings.remove(_property); else bindings.put(_property, b);
    set(_property, b!=null ? control.eval(b) : constant(_value));
    return this;
  }

  void set(String _property, Object _value) {
    updating = true;
    try {
      if ("position".equals(_property)) position = _value.toString().substring(0, 1).toUpperCase()+_value.toString().substring(1);
      else if ("parent".equals(_property)) control.getElement(_value.toString()).addChild(this);
      else apply(_property, _value);
    } finally { updating = false; }
  }

  /** Shows the bound values again. */
  protected void update() { for (Map.Entry<String,String> e : bindings.entrySet()) set(e.getKey(), control.eval(e.getValue())); }
  protected void reset() { }
  protected void addChild(ControlElement _child) { ((Container) getObject()).add((Component) _child.getObject(), _child.position); }

  /** A person's change: the bound variables take the values, their listeners run, then the action and the second action. */
  protected void change(String _action, Object... _propertyValues) {
    for (int i=0; i<_propertyValues.length; i+=2) {
      String v = bindings.get(_propertyValues[i]);
      if (v==null) continue;
      control.table.put(v, _propertyValues[i+1]);
      if (control.updateSimulation) for (String c : control.listeners.getOrDefault(v, List.of())) control.call(c);
    }
    run(_action);
    run("_ejs_SecondAction_");
  }
  protected void run(String _action) { if (actions.get(_action)!=null) control.call(actions.get(_action)); }

  static Object constant(String _value) {
    if (_value.matches("true|false")) return Boolean.valueOf(_value);
    if (_value.length()>1 && _value.startsWith("\"") && _value.endsWith("\"")) return _value.substring(1, _value.length()-1);
    try { return Double.valueOf(_value); } catch (NumberFormatException _e) { return _value; }
  }
  public static double toDouble(Object _value) {
    return _value instanceof Boolean ? ((Boolean) _value ? 1 : 0) : ((Number) _value).doubleValue();
  }
  public static boolean toBoolean(Object _value) {
    return _value instanceof Number ? ((Number) _value).doubleValue()!=0 : Boolean.TRUE.equals(_value);
  }
  public static Color toColor(Object _value) {
    if (_value instanceof Color) return (Color) _value;
    try { return (Color) Color.class.getField(_value.toString().toLowerCase()).get(null); }
    catch (Exception _e) { return Color.black; }
  }
  /** "border", or "grid:rows,columns,hgap,vgap". */
  protected static LayoutManager toLayout(Object _value) {
    if (!_value.toString().startsWith("grid:")) return new BorderLayout();
    int[] a = toInts(_value.toString().substring(5));
    return new GridLayout(a[0], a[1], a[2], a[3]);
  }
  protected static int[] toInts(Object _value) {
    return Arrays.stream(_value.toString().replace("\"", "").split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
  }
  /** The corner of the default screen, where that screen exists. */
  protected static Point screenOrigin() {
    GraphicsDevice[] d = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int s = EjsControl.defaultScreen;
    return s>=0 && s<d.length ? d[s].getDefaultConfiguration().getBounds().getLocation() : new Point();
  }
}
