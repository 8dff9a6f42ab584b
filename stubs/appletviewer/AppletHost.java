// Stand-in for the browser's applet host: a JFrame holding a new blockApplet, whose codebase is where
// the classes are; it calls init() and start(), and stop() and destroy() when the frame closes.
package appletviewer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import javax.swing.JFrame;
import users.ntnu.fkh.block_pkg.blockApplet;

@SuppressWarnings({"serial","removal"})
public class AppletHost extends JFrame {
  public final blockApplet applet = new blockApplet();

  public AppletHost() throws Exception {
    super("blockApplet");
    String c = blockApplet.class.getResource("blockApplet.class").toString();
    URL codebase = new URL(c.substring(0, c.length()-"users/ntnu/fkh/block_pkg/blockApplet.class".length()));
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      // Every parameter gives null and there is no applet context, unlike in a browser.
      public String getParameter(String _name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int _width, int _height) { setSize(_width, _height); }
    });
    add(applet);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent _e) { applet.stop(); applet.destroy(); }
    });
    applet.init();
    setSize(520, 340);
    setVisible(true);
    applet.start();
  }

  public static void main(String[] _args) throws Exception { new AppletHost(); }
}
