/*
 * Builds and configures the simulation for a block model. It links the model and the simulation in
 * both directions, creates the view, sets 20 frames per second with one step per display, runs
 * reset() with autoplay off and registers an intro page. It names a single window, "Frame". When
 * the locale changes, it sets that window's title and size and the n control's format from
 * translated strings that fall back to built-in defaults.
 */
package users.ntnu.fkh.block_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

class blockSimulation extends Simulation {

  public blockSimulation (block _model,String _htmlPageName,Frame _aParent,URL _codebase,boolean _isApplet) {
    translatorUtil = new TranslatorUtilClass(this);
    videoUtil = new VideoUtilClass();
    try{
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch(Exception _e) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    // setView also stores the new view in the model's _view field, which the block constructor
    // then reads back through getView().
    setView(_model._view = new blockView(this, _htmlPageName, _aParent));
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"Frame");
    setFPS(20);
    setStepsPerDisplay(_model._getStepsPerDisplay());
    if (_isApplet) {
      setAutoplay(false);
      reset();
    }else {
      reset();
      setAutoplay(false);
    }
  addDescriptionPage("Intro Page","block_Intro 1.html",558,339);
  }
  @Override
  public ArrayList getWindowsList() {
    ArrayList _windowList = new ArrayList();
    _windowList.add("Frame");
    return _windowList;
  }
  @Override
  public String getMainWindow()  { return "Frame"; }
  static { ToolForData.setTool(new ToolForDataFull()); }
  @Override
  protected void setViewLocale () {
    // Translate the view elements
    getView().getElement("Frame").setProperty("title",translateString("View.Frame.title","Frame")).
    setProperty("size",translateString("View.Frame.size","\"502,308\""));
    getView().getElement("Panel1");
    getView().getElement("reset");
    getView().getElement("initialize");
    getView().getElement("show_Center_of_Gravity");
    getView().getElement("DrawingPanel");
    getView().getElement("ParticleSet");
    getView().getElement("ArrowSet");
    getView().getElement("TextSet");
    getView().getElement("n").setProperty("format",translateString("View.n.format","n=0"));
    super.setViewLocale();
  }
}
