/*
 * Builds and binds a Swing view for the block model. The constructor resets the model, creates a
 * frame with a button panel, a drawing panel holding particle, arrow and text sets, and a vertical
 * slider, then registers one listener per model variable. Element properties name model variables
 * or method calls as strings, which the EjsControl base resolves against the targets "_simulation"
 * and "_model". Data moves both ways: propagateValues copies model fields into the view's named
 * values, and read(String) copies one named value back into the model field of the same name.
 */
package users.ntnu.fkh.block_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlTextSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A class to render the visualization for a Java simulation
 *
 */
@SuppressWarnings("serial")
class blockView extends EjsControl implements View {
  /**
   * Owning simulation, used for play and pause state and for translated strings.
   */
  private blockSimulation _simulation;
  /**
   * Model obtained from the simulation; read(String) and propagateValues access its public fields
   * directly.
   */
  private block _model;

  /**
   * Public handles to the Swing objects made in createControl; they stay null until that method
   * runs, which the constructor waits for before returning.
   */
  public Component Frame;
  public JPanel Panel1;
  public JButton reset;
  public JButton initialize;
  public JCheckBox show_Center_of_Gravity;
  public DrawingPanel2D DrawingPanel;
  public ElementSet ParticleSet;
  public ElementSet ArrowSet;
  public ElementSet TextSet;
  public JSlider n;

  /**
   * Constructor blockView
   */
  public blockView(blockSimulation _simulation, String _htmlPageName, Frame _frame) {
    super(_simulation, _htmlPageName, _frame);
    this._simulation = _simulation;
    // The cast assumes getModel returns a block; any other type throws ClassCastException here,
    // before any element exists.
    _model = (block) _simulation.getModel();
    // Registering these names lets property strings such as "_model._method_for_reset_action()" be
    // resolved to these objects.
    addTarget("_simulation", this._simulation);
    addTarget("_model", _model);
    // The model is reset before initialize and before the first update, so the first values pushed
    // to the view are the model's defaults.
    _model.reset();
    initialize();
    // Switched off while the elements are built and first updated, and switched back on only after
    // the second update.
    setUpdateSimulation(false);
    // When jnlp.codebase is unset, getProperty returns null and new URL(null) throws
    // MalformedURLException; the catch ignores it and the codebase is left as it was.
    try {setUserCodebase(new URL(System.getProperty("jnlp.codebase")));} catch(Exception _exc) {}
    update();
    // Swing components belong on the event dispatch thread; from any other thread invokeAndWait
    // blocks until createControl finishes, so the fields are assigned before construction goes on.
    if(SwingUtilities.isEventDispatchThread()) createControl(); else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } });
      } catch(InvocationTargetException _exc) { } catch(InterruptedException _exc) { }
    }
    addElementsMenuEntries();
    // Second update, now that the elements exist, so they show the current model values.
    update();
    setUpdateSimulation(true);
    // Each listener maps a view variable to apply with the same name; these names match the
    // read(String) branches and the propagateValues keys, apart from the two play-state keys that
    // only propagateValues sends.
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("size","apply(\"size\")");
    addListener("selected","apply(\"selected\")");
    addListener("label","apply(\"label\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("l_play","apply(\"l_play\")");
    addListener("l_pause","apply(\"l_pause\")");
    addListener("l_reset","apply(\"l_reset\")");
    addListener("l_init","apply(\"l_init\")");
    addListener("l_msg","apply(\"l_msg\")");
    addListener("nmax","apply(\"nmax\")");
    addListener("n2","apply(\"n2\")");
    addListener("n","apply(\"n\")");
    addListener("X","apply(\"X\")");
    addListener("Y","apply(\"Y\")");
    addListener("XC","apply(\"XC\")");
    addListener("YC","apply(\"YC\")");
    addListener("CG","apply(\"CG\")");
    addListener("color","apply(\"color\")");
    addListener("msg","apply(\"msg\")");
    addListener("red","apply(\"red\")");
    addListener("blue","apply(\"blue\")");
    addListener("green","apply(\"green\")");
    addListener("yellow","apply(\"yellow\")");
    addListener("width","apply(\"width\")");
    addListener("height","apply(\"height\")");
    addListener("width2","apply(\"width2\")");
    addListener("height2","apply(\"height2\")");
    addListener("my","apply(\"my\")");
    addListener("mx","apply(\"mx\")");
    addListener("xs","apply(\"xs\")");
    addListener("ys","apply(\"ys\")");
    addListener("id","apply(\"id\")");
    addListener("ss","apply(\"ss\")");
    addListener("ids","apply(\"ids\")");
  }
  /**
   * Read data from the simulation
   */
  public void read() {
  }
  /**
   * Read data from the simulation
   */
  public void read(String _variable) {
    // Each branch compares the name with a constant and the names are all distinct, so at most one
    // field changes per call and an unknown name changes nothing.
    if ("range".equals(_variable)) _model.range = getDouble("range");
    if ("xmin".equals(_variable)) _model.xmin = getDouble("xmin");
    if ("xmax".equals(_variable)) _model.xmax = getDouble("xmax");
    if ("ymin".equals(_variable)) _model.ymin = getDouble("ymin");
    if ("ymax".equals(_variable)) _model.ymax = getDouble("ymax");
    if ("t".equals(_variable)) _model.t = getDouble("t");
    if ("dt".equals(_variable)) _model.dt = getDouble("dt");
    if ("size".equals(_variable)) _model.size = getDouble("size");
    if ("selected".equals(_variable)) _model.selected = getInt("selected");
    if ("label".equals(_variable)) _model.label = getString("label");
    if ("stroke".equals(_variable)) _model.stroke = getDouble("stroke");
    if ("l_play".equals(_variable)) _model.l_play = getString("l_play");
    if ("l_pause".equals(_variable)) _model.l_pause = getString("l_pause");
    if ("l_reset".equals(_variable)) _model.l_reset = getString("l_reset");
    if ("l_init".equals(_variable)) _model.l_init = getString("l_init");
    if ("l_msg".equals(_variable)) _model.l_msg = getString("l_msg");
    if ("nmax".equals(_variable)) _model.nmax = getInt("nmax");
    if ("n2".equals(_variable)) _model.n2 = getInt("n2");
    if ("n".equals(_variable)) _model.n = getInt("n");
    // Arrays are copied element by element into the model's existing array, not replaced. The
    // count is the smaller of the two lengths: a view array of 5 against a model X of 3 copies 3
    // and drops the rest, while a shorter view array leaves the model's tail untouched.
    if ("X".equals(_variable)) {
      // The cast assumes the stored value is a double[]; another type throws ClassCastException.
      double _array[] = (double[]) getValue("X").getObject();
      int _size = _array.length;
      if (_size > _model.X.length) _size = _model.X.length;
      for(int i=0; i < _size; i++) _model.X[i] = _array[i];
    }
    if ("Y".equals(_variable)) {
      double _array[] = (double[]) getValue("Y").getObject();
      int _size = _array.length;
      if (_size > _model.Y.length) _size = _model.Y.length;
      for(int i=0; i < _size; i++) _model.Y[i] = _array[i];
    }
    if ("XC".equals(_variable)) {
      double _array[] = (double[]) getValue("XC").getObject();
      int _size = _array.length;
      if (_size > _model.XC.length) _size = _model.XC.length;
      for(int i=0; i < _size; i++) _model.XC[i] = _array[i];
    }
    if ("YC".equals(_variable)) {
      double _array[] = (double[]) getValue("YC").getObject();
      int _size = _array.length;
      if (_size > _model.YC.length) _size = _model.YC.length;
      for(int i=0; i < _size; i++) _model.YC[i] = _array[i];
    }
    if ("CG".equals(_variable)) {
      double _array[] = (double[]) getValue("CG").getObject();
      int _size = _array.length;
      if (_size > _model.CG.length) _size = _model.CG.length;
      for(int i=0; i < _size; i++) _model.CG[i] = _array[i];
    }
    // Colors are held as plain Object values, so this branch copies through an Object[] rather
    // than a typed array.
    if ("color".equals(_variable)) {
      Object _array[] = (Object[]) getValue("color").getObject();
      int _size = _array.length;
      if (_size > _model.color.length) _size = _model.color.length;
      for(int i=0; i < _size; i++) _model.color[i] = _array[i];
    }
    if ("msg".equals(_variable)) {
      String _array[] = (String[]) getValue("msg").getObject();
      int _size = _array.length;
      if (_size > _model.msg.length) _size = _model.msg.length;
      for(int i=0; i < _size; i++) _model.msg[i] = _array[i];
    }
    // Single color values are assigned as whole objects, with no element-wise copy.
    if ("red".equals(_variable)) _model.red = getObject("red");
    if ("blue".equals(_variable)) _model.blue = getObject("blue");
    if ("green".equals(_variable)) _model.green = getObject("green");
    if ("yellow".equals(_variable)) _model.yellow = getObject("yellow");
    if ("width".equals(_variable)) _model.width = getDouble("width");
    if ("height".equals(_variable)) _model.height = getDouble("height");
    if ("width2".equals(_variable)) _model.width2 = getDouble("width2");
    if ("height2".equals(_variable)) _model.height2 = getDouble("height2");
    if ("my".equals(_variable)) _model.my = getDouble("my");
    if ("mx".equals(_variable)) _model.mx = getDouble("mx");
    if ("xs".equals(_variable)) _model.xs = getDouble("xs");
    if ("ys".equals(_variable)) _model.ys = getDouble("ys");
    if ("id".equals(_variable)) _model.id = getInt("id");
    if ("ss".equals(_variable)) _model.ss = getDouble("ss");
    if ("ids".equals(_variable)) _model.ids = getDouble("ids");
  }
  /**
   * Send values to the interface
   */
  public void propagateValues() {
    // Play and pause state go out first under underscore names; they come from the simulation, not
    // from model fields.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    setValue("range", _model.range);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("t", _model.t);
    setValue("dt", _model.dt);
    setValue("size", _model.size);
    setValue("selected", _model.selected);
    setValue("label", _model.label);
    setValue("stroke", _model.stroke);
    setValue("l_play", _model.l_play);
    setValue("l_pause", _model.l_pause);
    setValue("l_reset", _model.l_reset);
    setValue("l_init", _model.l_init);
    setValue("l_msg", _model.l_msg);
    setValue("nmax", _model.nmax);
    setValue("n2", _model.n2);
    setValue("n", _model.n);
    // Arrays are handed to setValue whole; copying back into the model happens only in
    // read(String).
    setValue("X", _model.X);
    setValue("Y", _model.Y);
    setValue("XC", _model.XC);
    setValue("YC", _model.YC);
    setValue("CG", _model.CG);
    setValue("color", _model.color);
    setValue("msg", _model.msg);
    setValue("red", _model.red);
    setValue("blue", _model.blue);
    setValue("green", _model.green);
    setValue("yellow", _model.yellow);
    setValue("width", _model.width);
    setValue("height", _model.height);
    setValue("width2", _model.width2);
    setValue("height2", _model.height2);
    setValue("my", _model.my);
    setValue("mx", _model.mx);
    setValue("xs", _model.xs);
    setValue("ys", _model.ys);
    setValue("id", _model.id);
    setValue("ss", _model.ss);
    setValue("ids", _model.ids);
  }

  /**
   * Create the control
   */
  private void createControl() {
    // Created first and kept invisible with a fixed 100x100 size; no other element names it as
    // parent.
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true")
      .setProperty("visible", "false").setProperty("background", "green")
      .setProperty("size", "100,100");
    // Main frame with border layout; its children pick regions through "position" (Panel1 south,
    // DrawingPanel center, slider east). Closing it calls _model._onExit(), and title and size
    // come from translateString with the shown defaults. The "_ejs_SecondAction_" property, set on
    // every element, calls updateAfterModelAction() as each element's second action.
    Frame = (Component) addElement(new ControlFrame(), "Frame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("exit", "true").setProperty("onExit", "_model._onExit()")
      .setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.Frame.title", "Frame"))
      .setProperty("layout", "border").setProperty("visible", "true")
      .setProperty("location", "7,3")
      .setProperty("size", _simulation.translateString("View.Frame.size", "\"502,308\"")).getObject();
    // Holds the two buttons and the checkbox, laid out in the order they are added.
    Panel1 = (JPanel) addElement(new ControlPanel(), "Panel1")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south")
      .setProperty("parent", "Frame").setProperty("layout", "grid:1,0,0,0").getObject();
    // The text refers to the l_reset variable between percent signs instead of giving a literal
    // label; pressing the button calls the model's reset action method.
    reset = (JButton) addElement(new ControlButton(), "reset")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Panel1")
      .setProperty("text", _simulation.translateString("View.reset.text", "%l_reset%"))
      .setProperty("action", "_model._method_for_reset_action()").getObject();
    initialize = (JButton) addElement(new ControlButton(), "initialize")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Panel1")
      .setProperty("text", _simulation.translateString("View.initialize.text", "%l_init%"))
      .setProperty("action", "_model._method_for_initialize_action()").getObject();
    // Bound to showcg, the same variable that drives ArrowSet visibility, so ticking it shows or
    // hides the arrows.
    show_Center_of_Gravity = (JCheckBox) addElement(new ControlCheckBox(), "show_Center_of_Gravity")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Panel1")
      .setProperty("variable", "showcg")
      .setProperty("text", _simulation.translateString("View.show_Center_of_Gravity.text", "%l_msg%")).getObject();
    // Autoscaling is off, so the shown range is exactly xmin..xmax and ymin..ymax, and "square"
    // keeps the two axes at equal scale. The mouse position is written to mx and my, and press,
    // drag and release each call their own model method.
    DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "DrawingPanel")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center")
      .setProperty("parent", "Frame").setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false").setProperty("minimumX", "xmin")
      .setProperty("maximumX", "xmax").setProperty("minimumY", "ymin")
      .setProperty("maximumY", "ymax").setProperty("square", "true")
      .setProperty("x", "mx").setProperty("y", "my")
      .setProperty("pressaction", "_model._method_for_DrawingPanel_pressaction()")
      .setProperty("dragaction", "_model._method_for_DrawingPanel_dragaction()")
      .setProperty("action", "_model._method_for_DrawingPanel_action()").getObject();
    // Draws n rectangles, element i at X[i], Y[i] with size width by height and fill color[i].
    // Being disabled, the particles take no direct input, so interaction reaches the model through
    // the drawing panel's actions.
    ParticleSet = (ElementSet) addElement(new ControlParticleSet(), "ParticleSet")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "DrawingPanel")
      .setProperty("elementnumber", "n").setProperty("x", "X")
      .setProperty("y", "Y").setProperty("sizex", "width")
      .setProperty("sizey", "height").setProperty("enabled", "false")
      .setProperty("style", "RECTANGLE").setProperty("elementposition", "SOUTH")
      .setProperty("secondaryColor", "black").setProperty("color", "color").getObject();
    // One arrow per element at XC[i], YC[i], with horizontal size "zero" and vertical size CG[i],
    // giving arrows whose extent is set by CG. Visibility follows showcg.
    ArrowSet = (ElementSet) addElement(new ControlArrowSet(), "ArrowSet")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "DrawingPanel")
      .setProperty("elementnumber", "n").setProperty("x", "XC")
      .setProperty("y", "YC").setProperty("sizex", "zero")
      .setProperty("sizey", "CG").setProperty("visible", "showcg")
      .setProperty("enabled", "false").setProperty("color", "blue")
      .setProperty("secondaryColor", "blue").setProperty("stroke", "stroke").getObject();
    // Labels from msg at the particles' X, Y positions with the same count n and the same SOUTH
    // placement, so each text shares its particle's anchor.
    TextSet = (ElementSet) addElement(new ControlTextSet(), "TextSet")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "DrawingPanel")
      .setProperty("elementnumber", "n").setProperty("x", "X")
      .setProperty("y", "Y").setProperty("enabled", "false")
      .setProperty("text", _simulation.translateString("View.TextSet.text", "msg"))
      .setProperty("elementposition", "SOUTH").getObject();
    // The slider writes n2, not n, within 2 and the value of _model._method_for_n_maximum();
    // dragging calls _method_for_n_dragaction, and the displayed format is translated with "n=0"
    // as default.
    n = (JSlider) addElement(new ControlSlider(), "n")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east")
      .setProperty("parent", "Frame").setProperty("variable", "n2")
      .setProperty("minimum", "2").setProperty("maximum", "%_model._method_for_n_maximum()%")
      .setProperty("format", _simulation.translateString("View.n.format", "n=0"))
      .setProperty("orientation", "VERTICAL")
      .setProperty("dragaction", "_model._method_for_n_dragaction()").getObject();
  }

  /**
   * Reset the visualization, setting the elements to their default values
   */
  public void reset() {
    // Only the constant properties are restored here; properties bound to model variables are
    // refreshed by update, not by reset.
    getElement("Frame").setProperty("title", _simulation.translateString("View.Frame.title", "Frame"))
      .setProperty("visible", "true");
    // These lookups set no property; they touch each element in the same order as createControl.
    getElement("Panel1");
    getElement("reset");
    getElement("initialize");
    getElement("show_Center_of_Gravity");
    getElement("DrawingPanel").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false")
      .setProperty("square", "true");
    getElement("ParticleSet").setProperty("enabled", "false").setProperty("style", "RECTANGLE")
      .setProperty("elementposition", "SOUTH").setProperty("secondaryColor", "black");
    getElement("ArrowSet").setProperty("enabled", "false");
    getElement("TextSet").setProperty("enabled", "false").setProperty("elementposition", "SOUTH");
    getElement("n").setProperty("minimum", "2").setProperty("format", _simulation.translateString("View.n.format", "n=0"))
      .setProperty("orientation", "VERTICAL");
    // The base reset runs last, after all fixed properties are back to their defaults.
    super.reset();
  }
}
