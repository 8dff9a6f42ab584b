// Stand-in for the EJS runtime's control: the variable table that binds model and elements, the
// elements by name, listeners, and the calls that elements make on targets.
package org.colos.ejs.library.control;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlFrame;

public class EjsControl {
  static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  static int defaultScreen = -1;
  final Simulation simulation;
  final String replaceName;
  final Map<String,Object> table = new HashMap<>(), targets = new HashMap<>();
  final Map<String,ControlElement> elements = new LinkedHashMap<>();
  final Map<String,List<String>> listeners = new HashMap<>();
  boolean updateSimulation = true;
  URL userCodebase;

  /** The simulation is the target of calls without one; the window named _replaceName is taken over by an applet. */
  public EjsControl(Simulation _simulation, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    simulation = _simulation;
    replaceName = _replaceName;
  }
  public static void setDefaultScreen(int _screen) { defaultScreen = _screen; }
  public void addTarget(String _name, Object _target) { targets.put(_name, _target); }
  public ControlElement addElement(ControlElement _element, String _name) {
    _element.control = this;
    elements.put(_name, _element);
    if (_name.equals(replaceName)) ((ControlFrame) _element).capture();
    return _element;
  }
  public ControlElement getElement(String _name) { return elements.get(_name); }
  public void setUpdateSimulation(boolean _update) { updateSimulation = _update; }
  public void setUserCodebase(URL _codebase) { userCodebase = _codebase; }
  public void addListener(String _variable, String _call) { listeners.computeIfAbsent(_variable, k -> new ArrayList<>()).add(_call); }
  /** The stand-in's elements have no menus. */
  public void addElementsMenuEntries() { }
  public void initialize() { simulation.getModel().initialize(); }
  public void reset() { for (ControlElement e : elements.values()) e.reset(); }
  /** Sends the model's values to the table, then every element shows them. */
  public void update() {
    propagateValues();
    for (ControlElement e : elements.values()) e.update();
  }
  public void propagateValues() { }

  public void setValue(String _name, Object _value) { table.put(_name, _value); }
  public Value getValue(String _name) { return new Value(table.get(_name)); }
  public Object getObject(String _name) { return table.get(_name); }
  public double getDouble(String _name) { return ControlElement.toDouble(table.get(_name)); }
  public int getInt(String _name) { return (int) getDouble(_name); }
  public String getString(String _name) { return (String) table.get(_name); }

  /** A variable's value, or a call's result when the expression is a call. */
  Object eval(String _expression) { return _expression.contains("(") ? call(_expression) : table.get(_expression); }

  /** Runs "target.method()", "method()" or a method with one string argument; no target means the simulation. */
  Object call(String _call) {
    Matcher m = CALL.matcher(_call.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not a call: "+_call);
    Object t = m.group(1)==null ? simulation : targets.get(m.group(1));
    int n = m.group(3)==null ? 0 : 1;
    for (Method x : t.getClass().getMethods()) if (x.getName().equals(m.group(2)) && x.getParameterCount()==n) try {
      return n==0 ? x.invoke(t) : x.invoke(t, m.group(3));
    } catch (InvocationTargetException _e) {
      throw _e.getCause() instanceof RuntimeException ? (RuntimeException) _e.getCause() : new RuntimeException(_e.getCause());
    } catch (IllegalAccessException _e) { throw new RuntimeException(_e); }
    throw new IllegalArgumentException("No method for "+_call);
  }

  public static class Value {
    private final Object object;
    Value(Object _object) { object = _object; }
    public Object getObject() { return object; }
  }
}
