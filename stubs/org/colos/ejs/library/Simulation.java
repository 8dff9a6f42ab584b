// Stand-in for the EJS runtime's simulation: the life cycle of model and view, the play loop and the
// description page, written from this project's calls.
package org.colos.ejs.library;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  static String pathToLibrary;
  public TranslatorUtilClass translatorUtil;
  public VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, loopEnabled = true;
  private int stepsPerDisplay = 1;
  private JFrame descriptionWindow;
  private final Timer timer = new Timer(100, _e -> {
    if (!loopEnabled) return;
    for (int i=0; i<stepsPerDisplay; i++) model.step();
    updateAfterModelAction();
  });

  public static void setPathToLibrary(String _path) { pathToLibrary = _path; }
  public void setUnderEjs(boolean _under) { underEjs = _under; }
  public void setCodebase(URL _codebase) { codebase = _codebase; }
  public void setModel(AbstractModel _model) { model = _model; }
  public AbstractModel getModel() { return model; }
  /** Sets the view, then translates its elements once. */
  public void setView(View _view) { view = _view; setViewLocale(); }
  public View getView() { return view; }
  public void setFPS(int _fps) { timer.setDelay(1000/_fps); timer.setInitialDelay(1000/_fps); }
  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }
  public void setAutoplay(boolean _play) { autoplay = _play; }
  /** The stand-in reads no saved states from the arguments. */
  public void processArguments(String[] _args) { }
  /** No browser page here lets the windows emerge from the applet: they stay where the applet shows them. */
  public void initEmersion() { }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void disableLoop() { loopEnabled = false; }
  public void enableLoop() { loopEnabled = true; }
  /** There are no translation files: the default. */
  public String translateString(String _key, String _default) { return _default; }
  protected void setViewLocale() { }
  public abstract ArrayList getWindowsList();
  public abstract String getMainWindow();
  /** A listener call from the view: copies the variable's value into the model. */
  public void apply(String _variable) { view.read(_variable); }

  public void reset() {
    timer.stop();
    model.reset(); model.initialize();
    view.reset();
    updateAfterModelAction();
    if (autoplay) play();
  }
  public void initialize() { model.initialize(); updateAfterModelAction(); }
  public void updateAfterModelAction() { model.update(); view.update(); }
  public void play() { timer.start(); view.update(); }
  public void pause() { timer.stop(); view.update(); }

  /** Stops the loop, closes the windows and frees the model. */
  public void onExit() {
    timer.stop();
    for (Object w : getWindowsList()) ((JFrame) view.getElement((String) w).getObject()).dispose();
    if (descriptionWindow!=null) descriptionWindow.dispose();
    model._freeMemory();
  }

  /** A program shows the page, found in the model directory, beside its main window; an applet shows none. */
  public void addDescriptionPage(String _title, String _file, int _width, int _height) {
    if (model._isApplet()) return;
    URL u = ResourceLoader.getURL(_file);
    if (u==null) { System.err.println("Description page not found: "+_file); return; }
    // The page loads in full, on the event thread, before it shows: a layout during a load in the
    // background can race with it and hang.
    Runnable show = () -> {
      try {
        JEditorPane page = new JEditorPane();
        page.setEditorKit(new HTMLEditorKit() {
          @Override public Document createDefaultDocument() {
            AbstractDocument d = (AbstractDocument) super.createDefaultDocument();
            d.setAsynchronousLoadPriority(-1);
            return d;
          }
        });
        page.setPage(u);
        page.setEditable(false);
        descriptionWindow = new JFrame(_title);
        descriptionWindow.add(new JScrollPane(page));
        descriptionWindow.setSize(_width, _height);
        Component m = (Component) view.getElement(getMainWindow()).getObject();
        descriptionWindow.setLocation(m.getX()+m.getWidth(), m.getY());
        descriptionWindow.setVisible(true);
      } catch (Exception _e) { System.err.println("Description page not shown: "+_e); }
    };
    if (SwingUtilities.isEventDispatchThread()) show.run();
    else try { SwingUtilities.invokeAndWait(show); } catch (Exception _e) { System.err.println("Description page not shown: "+_e); }
  }
}
