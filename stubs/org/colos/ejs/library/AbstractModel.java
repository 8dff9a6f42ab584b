// Stand-in for the EJS runtime's model base class, written from the calls of this project's model.
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract View getView();
  public abstract Simulation getSimulation();
  public abstract void _resetSolvers();
  public abstract String _externalInitCommand(String _command);
  public abstract void _externalSetValues(boolean _changedByUser, ExternalApp _app);
  public abstract void _externalGetValues(boolean _changedByUser, ExternalApp _app);
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet!=null; }
  public LauncherApplet _getApplet() { return __theApplet; }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _onExit() { getSimulation().onExit(); }
}
