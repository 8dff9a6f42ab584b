/*
 * Models a stack of equal blocks in which the user drags one block sideways and every block above
 * it moves along. reset() allocates the per-block arrays, _initialization1 lays the blocks out,
 * and _constraints1, run from update(), holds the base in place, recomputes the running center of
 * mass from the top down and colors each block by whether that mass lies within the half-width of
 * the block below. The press, drag and release handlers share the mouse fields mx, my, xs, ys, id
 * and ids, and the view's actions reach them through wrappers that disable the simulation loop
 * around each call. step() is empty, so nothing changes over time by itself.
 */
package users.ntnu.fkh.block_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class block extends AbstractModel {
// Simulation and view
  public blockSimulation _simulation = null;
  public blockView _view = null;
  public block _model = this;

  public int _getStepsPerDisplay () { return 1; }
  public static String _getEjsModel() {return "users/ntnu/fkh/block.xml";} // Java version of access to EJS model
  public static String _getModelDirectory() {return "users/ntnu/fkh/";} // Java version of access to model directory
  public static Set<String> _getEjsResources() {return new HashSet<String>();} // Java version of access to resources

  public static void main (String[] args) {
    String _lnf=null;  boolean _decorated=true; // Java version of setting look and feel
    if (args!=null) for (int i=0;i<args.length;i++) {
      // The -_lookAndFeel flag takes the following argument as its value; if it is the last
      // argument it is ignored.
      if (args[i].equals("-_lookAndFeel") && i+1<args.length) _lnf=args[++i];
      else if (args[i].equals("-_decorateWindows")) _decorated=true;
      else if (args[i].equals("-_doNotDecorateWindows")) _decorated=false;
    }
    if (_lnf!=null) OSPRuntime.setLookAndFeel(_decorated,_lnf);
     ResourceLoader.addSearchPath(_getModelDirectory()); // Java version of search path
     boolean _atScript= false; // Java version of access to OSP Script Manager
     try {
       if (System.getProperty("osp_ejs")!=null) {
  Simulation.setPathToLibrary("E:/EJS_4.1/bin/config/");
  _atScript=true;
       }
     } catch (Exception _e) {}
     try {
       // A missing or non-numeric screen property makes parseInt throw, and that exception is
       // swallowed so the default screen stays in use.
       EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
     } catch (Exception _e) {}
  if (!_atScript) Simulation.setPathToLibrary("E:/EJS_4.1/bin/config/");  // Only true if not running under Script Manager
  new block(args);
    }
  public block () {this(null,null,null,null,null,false);} // Java version of empty constructor
  public block (String[] _theArguments) {this(null,null,null,null,_theArguments,true);} // Java version of control
  public block (String _htmlPageName,Frame _aParent,URL _codebase,LauncherApplet _applet,String[] _theArguments,boolean _isApplet) {
     this.__theArguments = _theArguments;this.__theApplet = _applet;
     NumberFormat _nf = NumberFormat.getInstance();
     if (_nf instanceof DecimalFormat) {
       // The getter returns a copy, so the changed symbols are set back on the format.
       DecimalFormatSymbols _symbols = ((DecimalFormat) _nf).getDecimalFormatSymbols();
       _symbols.setDecimalSeparator('.'); ((DecimalFormat) _nf).setDecimalFormatSymbols(_symbols);
     }
    // Instantiate the simulation
    _simulation = new blockSimulation(this,_htmlPageName,_aParent,_codebase,_isApplet);
    _view = (blockView) _simulation.getView();
    _simulation.processArguments(_theArguments); // _model settings may be overwritten here
  }
  @Override
  public View getView()        { return _view; }
  @Override
  public Simulation getSimulation() { return _simulation; }
  @Override
  public void _resetSolvers() { _external.resetIC(); }
  @Override
  public String _externalInitCommand(String _command) {return "";}
  @Override
  public synchronized void _externalSetValues(boolean _changedByUser,ExternalApp _app) {
  }
  @Override
  public synchronized void _externalGetValues(boolean _changedByUser,ExternalApp _app) {
  }
// Variable declaration
// Variables for _model
  public double   range = 300.0;
  /**
   * With range=300 the view spans x from -200 to 200 and y from -150 to 150.
   */
  public double   xmin = -range/1.5;
  public double   xmax = range/1.5;
  public double   ymin = -range/2.0;
  public double   ymax = range/2.0;
  public double  t = 0.0D;
  public double     dt = 0.05D;
  public double     size = range/40.0;
  public int    selected = 0;
  public String   label = "play";
  public double       stroke = 2.0D;
  public String   l_play = "play";
  public String   l_pause = "pause";
  public String   l_reset = "reset";
  public String   l_init = "initialize";
  public String   l_msg = "show center of mass";
  public int    nmax = 9;
  /**
   * n is the number of active blocks, one more than n2; it must not exceed nmax because every
   * per-block array has nmax entries.
   */
  public int    n2 = 4, n = n2+1;
  /**
   * These arrays stay null until reset() allocates them, so _initialization1 and _constraints1
   * depend on reset() having run first.
   */
  public double[]   X, Y ,XC ,YC ,CG;
  public String[]   msg;
  public Object[]   color;
  public Object   red = null;
  public Object   blue = null;
  public Object   green = null;
  public Object   yellow = null;
  /**
   * Block size follows range: width 100, height about 33.33, half-width 50 and half-height about
   * 16.67.
   */
  public double width  = range/3.0;
  public double height = width/3.0;
  public double width2 = width/2.0;
  public double height2 = height/2.0;
  public double my=0.0;
  public double mx=0.0;
  public double xs=0.0;
  public double ys=0.0;
  /**
   * id is the index of the grabbed block, or -1 when none is grabbed; ids records the last block
   * that mdown anchored on, stored as a double.
   */
  public int   id=-1;
  public double ss=0.0;
  public double ids=id;
// Initialization Code
  public void _initialization1() {

red = new Color(255,0,0,128);
blue = new Color(0,0,255,128);
yellow  = new Color(255,255,0,128);
green = new Color(0,255,0,128);

// Each block sits one height above the one below, starting at ymin; with height 33.33, Y[2] is
// -150+66.67=-83.33, and YC holds each block's vertical middle.
for (int i=0; i<nmax; i++ ){
  color[i] = blue;
  X[i]=0.0;
  Y[i]=ymin+height*i;
  YC[i]=Y[i]+height2;
  // This uses n as it stood on entry; with n=5 and height 33.33, CG[1]=(1-5)*33.33/4=-33.33.
  if(i>0) CG[i]=(i-n)*height/4.;
  else CG[i] = 0.0;
}

n = n2+1;

// Block 0 is the base: it gets its own color and a fixed label, and the constraints loop never
// rewrites msg[0].
color[0] = new Color(200,220,208);
msg[0]="width=100";

 }
// Constraints Code
  public void _constraints1() {

// The base block is held at x=0 on every update.
X[0] =0.0;

for(int i=0; i<n; i++){
  Y[i]=ymin+height*i;
}

// xcm: running center of mass of the blocks above, count: number of those blocks
double xcm= X[n-1];
XC[n-1]=xcm;
int count=1;

// Positions are truncated toward zero to one decimal: X=12.37 becomes 123 and then 12.3.
msg[n-1] = ""+((int)(X[n-1]*10))/10.;
for(int i=n-2; i>-1; i--){
  double dx = xcm - X[i]; 
  // The color goes to the block above i: green when the mass it carries is centered strictly
  // inside block i's half-width, yellow exactly on the edge, red beyond it.
  if (Math.abs(dx)<width2) 
    color[i+1] = green;
  else if (Math.abs(dx)==width2)
    color[i+1] = yellow;
  else 
    color[i+1]=red;

  // This running mean takes in block i. With xcm=40, count=1 and X[i]=0 it becomes 20, so XC[i]
  // is the center of mass of blocks i to n-1.
  xcm=(xcm*count+X[i])/(count+1); 
  XC[i]=xcm;
  count=count+1;  
  if(i>0)
    msg[i] = ""+((int)(X[i]*10))/10.;
}

 }
public void mdown(){
  for(int i=0; i<n; i++){
    // The scan runs upward, so the first block whose x span contains the pointer and whose top
    // lies above it is picked, and a lower block wins over higher ones.
    if( Math.abs(mx - X[i])<width2 && my-Y[i]<height){
      id=i;
      // Anchors are reset only for a newly picked block; this also overwrites mx, so the first
      // drag step after picking moves by zero.
      if(ids!=id){
        mx=xs=X[id];
        my=ys=Y[id];
        ids=id;
      }
      break;
    }
  }
}
public void mdrag(){
  // ss is set to 1 while dragging and to 2 after release.
  ss = 1.0;
  mdown();
  // Nothing moves when no block is grabbed or when the base, index 0, is grabbed.
  if(id<1 || xs==-1.0 && ys==-1.0)return;
  double mdx=mx-xs;
  // The grabbed block and all blocks on top of it shift by the same amount, so their relative
  // offsets hold; moving the pointer from x=10 to x=25 shifts each by 15.
  for(int i=id; i<n; i++){ 
    X[i]+=mdx; 
  }
  // Moving the anchor forward makes each later drag event add only the new motion.
  xs=mx; ys=my;
}
public void mup(){
  // Clearing ids makes the next press re-anchor, even on the same block.
  ids=-1;
  // Clearing id drops the released block, so a later drag that picks none moves nothing.
  id=-1;
  ss = 2.0; 
}
public void playpause(){
  // label names the action the button offers next, so pressing play starts the simulation and
  // switches the label to pause.
  if(label==l_play) {
    label=l_pause;
    _play();
  }else{
    label=l_play;
    _pause();
  }
}
public void dragaction(){
  // Recomputes n from n2 and re-lays out the blocks, which resets every block position.
  n = n2+1;
  _initialize();
}
public void zh_tw () {
  // Replaces the button texts and sets label to the new play text before reinitializing.
  l_play   = "播放";
  l_reset  = "重設";
  l_pause  = "暫停";
  l_init   = "初始化";
  l_msg = "顯示質心位置";
  label = l_play;
  _initialize();
}
public void locale(String lang) {
  if(lang.equals("zh_tw")) zh_tw();
}
 public void _method_for_reset_action() {
  // Each action wrapper disables the loop around its call so that the model is not updated partway
  // through the change.
  _simulation.disableLoop();
  _reset();
  _simulation.enableLoop();
}
 public void _method_for_initialize_action() {
  _simulation.disableLoop();
  _initialize();
  _simulation.enableLoop();
}
 public void _method_for_DrawingPanel_pressaction() {
  _simulation.disableLoop();
  mdown();
  _simulation.enableLoop();
}
 public void _method_for_DrawingPanel_dragaction() {
  _simulation.disableLoop();
  mdrag();
  _simulation.enableLoop();
}
 public void _method_for_DrawingPanel_action() {
  _simulation.disableLoop();
  mup();
  _simulation.enableLoop();
}
 /**
  * Caps the n control at nmax-1, which is 8, so n=n2+1 never exceeds the array length of 9.
  */
 public double _method_for_n_maximum() {
  return  nmax-1;
}
 public void _method_for_n_dragaction() {
  _simulation.disableLoop();
  dragaction();
  _simulation.enableLoop();
}
  /**
   * Restores every variable to its declared starting value and allocates fresh arrays; the color
   * entries stay null until _initialization1 fills them.
   */
  public synchronized void reset() {
    range = 300.0;
    xmin = -range/1.5;
    xmax = range/1.5;
    ymin = -range/2.0;
    ymax = range/2.0;
    t = 0;
    dt = 0.05;
    size = range/40.0;
    selected = 0;
    label = "play";
    stroke = 2.0;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    l_msg = "show center of mass";
    nmax = 9;
    n2 = 4;
    n = n2+1;
    X = new double[nmax];
    for(int i=0; i<nmax; i++) {
      X[i] = 0;
    }
    Y = new double[nmax];
    for(int i=0; i<nmax; i++) {
      Y[i] = 0;
    }
    XC = new double[nmax];
    for(int i=0; i<nmax; i++) {
      XC[i] = 0;
    }
    YC = new double[nmax];
    for(int i=0; i<nmax; i++) {
      YC[i] = 0;
    }
    CG = new double[nmax];
    for(int i=0; i<nmax; i++) {
      CG[i] = 0;
    }
    color = new Object[nmax];
    msg = new String[nmax];
    for(int i=0; i<nmax; i++) {
      msg[i] = "";
    }
    width = range/3.0;
    height = width/3.0;
    width2 = width/2.0;
    height2 = height/2.0;
    my = 0.0;
    mx = 0.0;
    xs = 0.0;
    ys = 0.0;
    id = -1;
    ss = 0.0;
    ids = id;
  }

  public synchronized void initialize() {
    _initialization1();
    _resetSolvers();
  }

  public synchronized void step() {
  }

  public synchronized void update() {
    // The constraints are recomputed on every update, so colors, centers and labels follow the
    // latest dragged positions.
    _constraints1();
  }
  public void _freeMemory() {
// Releases the arrays for garbage collection; the constraints index these arrays, so reset() must
// run again before any further update.
X = null;
Y  = null;
XC = null;
YC = null;
CG = null;
color = null;
msg = null;
    System.gc();

  }
}
