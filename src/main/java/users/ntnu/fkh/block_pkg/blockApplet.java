/*
 * Starts the block model as an applet. It adds the code base and the plain model directory as
 * resource search paths, then creates the model and stores it, its simulation and its view in the
 * launcher's fields.
 */
package users.ntnu.fkh.block_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class blockApplet extends LauncherApplet {

  @Override
  public void init() {
    super.init();
    ResourceLoader.addSearchPath(getCodeBase()+block._getModelDirectory()); // Java version of search path
    ResourceLoader.addSearchPath(block._getModelDirectory()); // Java version of backup search path
    // When there is a parent frame, the page name "Frame" is passed so the model's main window can
    // be placed into it; otherwise no page name is given.
    if (getParentFrame()!=null && getParentFrame() instanceof Frame) {
      _model = new block("Frame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    else { // called as Applet or JFrame
      _model = new block(null,null,getCodeBase(),this,null,true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    _simulation.initEmersion();
  }

  @Override
  public void _reset () {
    _model._reset();
  }

  @Override
  public void _initialize () {
    _model._initialize();
  }

  @Override
  public void stop () {
    _model._onExit();
  }
}
