/*
 * Drives the block model and its Swing view the way a person would, then checks the model's arrays
 * (X, Y, color, CG, XC) and the view's elements. Each test builds a model, acts on it through edt,
 * mouse and drag, and reads the results back. Mouse events go straight to the drawing panel at
 * model coordinates, so no real pointer or screen position is needed. After each test,
 * closeWindows disposes every window, so window() in the next test only finds that test's frames.
 */
package users.ntnu.fkh.block_pkg;

import static org.junit.Assert.*;

import appletviewer.AppletHost;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

public class blockTest {
  static { ResourceLoader.addSearchPath(block._getModelDirectory()); } // as main does

  /**
   * startOptions also calls this directly between its two runs of main, so that the second lookup
   * of "Frame" finds the new window.
   */
  @After public void closeWindows() throws Exception { edt(() -> { for (Window w : Window.getWindows()) w.dispose(); }); }

  /**
   * invokeAndWait runs _r on the event thread and returns only when it is done, so the assertions
   * that follow see its effects; it must not be called from the event thread itself.
   */
  static void edt(Runnable _r) throws Exception { SwingUtilities.invokeAndWait(_r); }
  static JFrame window(String _title) {
    // Every showing window must be a JFrame here, because each is cast before its title is
    // compared; the result is null when no showing window has the title.
    for (Window w : Window.getWindows()) if (w.isShowing() && _title.equals(((JFrame) w).getTitle())) return (JFrame) w;
    return null;
  }
  /** A person's mouse event on the drawing panel at a point of the model. */
  static void mouse(block _m, int _id, double _x, double _y) throws Exception {
    DrawingPanel2D p = _m._view.DrawingPanel;
    // xToPix and yToPix turn the model point into panel pixels; every event kind, release
    // included, carries the button-1 down mask and a click count of 1.
    edt(() -> p.dispatchEvent(new MouseEvent(p, _id, 0, InputEvent.BUTTON1_DOWN_MASK, p.xToPix(_x), p.yToPix(_y), 1, false, MouseEvent.BUTTON1)));
  }
  static void drag(block _m, double _x, double _y, double _toX) throws Exception {
    mouse(_m, MouseEvent.MOUSE_PRESSED, _x, _y);
    // Steps 5 model units toward _toX, so _toX-_x must be a multiple of 5 for the loop to end: 170
    // to 120 drags at 170, 165, … 125, and the next line adds 120. With _x equal to _toX the body
    // never runs.
    for (double x = _x; Math.abs(x-_toX) > 1e-9; x += Math.signum(_toX-_x)*5) mouse(_m, MouseEvent.MOUSE_DRAGGED, x, _y);
    mouse(_m, MouseEvent.MOUSE_DRAGGED, _toX, _y);
    mouse(_m, MouseEvent.MOUSE_RELEASED, _toX, _y);
  }
  /**
   * Aims at the vertical middle of block _i, so the press lands on that block rather than on an
   * edge it shares with a neighbour.
   */
  static double middle(block _m, int _i) { return _m.Y[_i]+_m.height/2; }
  static String label(block _m, int _i) { return (String) _m._view.TextSet.get("text", _i); }
  /**
   * Reads the label-table entry for the slider's current value; at the start the value 4 reads
   * "n=4".
   */
  static String sliderLabel(block _m) { return ((JLabel) _m._view.n.getLabelTable().get(_m._view.n.getValue())).getText(); }

  @Test public void startShowsWindowStackAndIntroPage() throws Exception {
    block m = new block(new String[0]);
    JFrame f = (JFrame) m._view.Frame;
    assertTrue(f.isShowing());
    assertEquals("Frame", f.getTitle());
    assertEquals(new Rectangle(7, 3, 502, 308), f.getBounds());
    // The slider shows 4 but there are 5 particles: index 0 is the base, coloured apart and
    // labelled with its width, and indices 1 to 4 are the blocks.
    assertEquals(5, m._view.ParticleSet.size());
    assertEquals(new Color(200, 220, 208), m._view.ParticleSet.get("color", 0));
    assertEquals("width=100", label(m, 0));
    for (int i=1; i<5; i++) {
      assertEquals(m.green, m._view.ParticleSet.get("color", i));
      assertEquals("0.0", label(m, i));
    }
    assertEquals(Arrays.asList("reset", "initialize", "show center of mass"),
      Arrays.asList(m._view.reset.getText(), m._view.initialize.getText(), m._view.show_Center_of_Gravity.getText()));
    assertEquals(Arrays.asList(2, 8, 4), Arrays.asList(m._view.n.getMinimum(), m._view.n.getMaximum(), m._view.n.getValue()));
    assertEquals("n=4", sliderLabel(m));
    JFrame intro = window("Intro Page");
    assertEquals(new Dimension(558, 339), intro.getSize());
    JEditorPane page = (JEditorPane) ((JScrollPane) intro.getContentPane().getComponent(0)).getViewport().getView();
    // The page is found by its window title, and the space in the file name appears as %20 in the
    // URL.
    assertTrue(page.getPage().toString().endsWith("users/ntnu/fkh/block_Intro%201.html"));
  }

  @Test public void dragMovesTheBlockAndThoseAboveOnly() throws Exception {
    block m = new block(new String[0]);
    drag(m, 0, middle(m, 2), 60);
    assertArrayEquals(new double[] {0, 0, 60, 60, 60}, Arrays.copyOf(m.X, 5), 1);
    // The label is X truncated to one decimal, so 60.04 gives 600 and then "60.0".
    assertEquals(label(m, 2), ""+((int) (m.X[2]*10))/10.);
    // By these expectations, color[i] compares the mean of X[i..4] with X[i-1]: colour 2 has 60
    // over block 1 at 0, more than half the width of 50, so it is red; colour 1 has
    // (0+60+60+60)/4=45 over the base, so it is green.
    assertEquals(Arrays.asList(m.green, m.red, m.green, m.green), Arrays.asList(m.color).subList(1, 5));
    double[] before = m.X.clone();
    // Blocks 2 to 4 now span 10 to 110 and block 1 spans -50 to 50, so a press at 170 lands on no
    // block.
    drag(m, 170, middle(m, 1), 120);  // beside the stack, after the last drag ended
    drag(m, 0, middle(m, 0), 40);     // the base
    assertArrayEquals(before, m.X, 0);
  }

  @Test public void resetBringsBackTheStart() throws Exception {
    block m = new block(new String[0]);
    edt(() -> m._view.n.setValue(6));
    drag(m, 0, middle(m, 3), -40);
    m.locale("zh_tw");
    edt(() -> m._view.reset.doClick());
    assertEquals(5, m._view.ParticleSet.size());
    // X is compared with 9 zeros: its length stays 9, one more than the slider maximum of 8,
    // whatever the slider shows.
    assertArrayEquals(new double[9], m.X, 0);
    assertEquals(4, m._view.n.getValue());
    assertEquals("reset", m._view.reset.getText());
  }

  @Test public void initializeKeepsTheNumberOfBlocks() throws Exception {
    block m = new block(new String[0]);
    edt(() -> m._view.n.setValue(6));
    drag(m, 0, middle(m, 3), -40);
    edt(() -> m._view.initialize.doClick());
    assertArrayEquals(new double[9], m.X, 0);
    // Slider 6 gives 7 particles, so initialize only clears the positions and leaves the count set
    // before.
    assertEquals(7, m._view.ParticleSet.size());
  }

  @Test public void checkBoxShowsAndHidesTheArrows() throws Exception {
    block m = new block(new String[0]);
    assertEquals(false, m._view.ArrowSet.get("visible", 0));
    edt(() -> m._view.show_Center_of_Gravity.doClick());
    assertEquals(true, m._view.ArrowSet.get("visible", 0));
    // Arrow 3's height is expected to be the model's CG[3].
    assertEquals(m.CG[3], m._view.ArrowSet.get("sizey", 3));
    edt(() -> m._view.show_Center_of_Gravity.doClick());
    assertEquals(false, m._view.ArrowSet.get("visible", 0));
  }

  @Test public void sliderSetsTheNumberOfBlocks() throws Exception {
    block m = new block(new String[0]);
    drag(m, 0, middle(m, 4), 30);
    edt(() -> m._view.n.setValue(7));
    // The model's n is the slider value plus one, counting the base.
    assertEquals(8, m.n);
    assertEquals(8, m._view.ParticleSet.size());
    assertArrayEquals(new double[9], m.X, 0);
    assertEquals("n=7", sliderLabel(m));
  }

  /** Each block is green while the center of mass above it lies within half a width, yellow on the edge, red beyond. */
  @Test public void balanceRule() throws Exception {
    block m = new block(new String[0]);
    Object[] expected = {m.green, m.yellow, m.red};
    double[] top = {49.9, 50, 50.1};
    for (int k=0; k<3; k++) {
      m.X[4] = top[k];
      m.update();
      // assertSame requires the very colour objects held in the model's fields. With block 3 at 0,
      // the top block at 49.9 is green, at 50 (exactly half the width) yellow, and at 50.1 red.
      assertSame(expected[k], m.color[4]);
    }
    m.X[3] = m.X[4] = 60;       // two blocks at 60 on block 2: red; with block 2 their mean is 40 on block 1
    m.update();
    // Colour 3 has (60+60)/2=60 over block 2 at 0, so it is red. Colour 4 has 60 over block 3 at
    // 60, so it is green. Colour 2 has (0+60+60)/3=40 over block 1 at 0, so it is green.
    assertEquals(Arrays.asList(m.green, m.red, m.green), Arrays.asList(m.color).subList(2, 5));
    assertEquals(40, m.XC[2], 1e-9);
  }

  @Test public void startOptions() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      System.setProperty("screen", "abc");
      block.main(new String[] {"-_lookAndFeel", "Metal", "-_decorateWindows"});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertEquals(JRootPane.FRAME, window("Frame").getRootPane().getWindowDecorationStyle());
      closeWindows();
      // Standard error goes into a buffer with autoflush, so the message naming the unknown look
      // and feel can be read right after main returns.
      System.setErr(new PrintStream(out, true));
      block.main(new String[] {"-_lookAndFeel", "NoSuchLook", "-_doNotDecorateWindows"});
      assertTrue(out.toString().contains("NoSuchLook"));
      // The unknown name leaves the look and feel that the first run set.
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertEquals(JRootPane.NONE, window("Frame").getRootPane().getWindowDecorationStyle());
    } finally {
      // Restores standard error and clears the property, so later tests run without them.
      System.setErr(err);
      System.clearProperty("screen");
    }
  }

  @Test public void closingTheWindowEndsTheProgram() throws Exception {
    block m = new block(new String[0]);
    // The loop is started first, so the isPlaying check below shows that closing stopped it.
    m.playpause();
    JFrame f = (JFrame) m._view.Frame;
    edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
    assertFalse(m._simulation.isPlaying());
    // A null X shows the model's memory was freed on exit.
    assertNull(m.X);
    assertTrue(Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable));
  }

  @Test public void playPauseRunsTheLoop() throws Exception {
    block m = new block(new String[0]);
    m.playpause();
    assertEquals("pause", m.label);
    assertEquals(true, m._view.getObject("_isPlaying"));
    // X[0] is written on the event thread, the same thread that runs the frames, so the write does
    // not interleave with a frame.
    edt(() -> m.X[0] = 5);
    Thread.sleep(300);
    assertEquals(0, m.X[0], 0);   // a frame applied the constraints
    // The loop stays playing but its frames stop applying, so X[0] keeps the 5 written here.
    edt(() -> { m._simulation.disableLoop(); m.X[0] = 5; });
    Thread.sleep(300);
    assertEquals(5, m.X[0], 0);
    edt(() -> m._simulation.enableLoop());
    Thread.sleep(300);
    assertEquals(0, m.X[0], 0);
    m.playpause();
    assertEquals("play", m.label);
    assertFalse(m._simulation.isPlaying());
    assertEquals(false, m._view.getObject("_isPlaying"));
  }

  @Test public void chineseLocaleAndBack() throws Exception {
    block m = new block(new String[0]);
    drag(m, 0, middle(m, 2), 30);
    m.locale("zh_tw");
    assertEquals(Arrays.asList("重設", "初始化", "顯示質心位置"),
      Arrays.asList(m._view.reset.getText(), m._view.initialize.getText(), m._view.show_Center_of_Gravity.getText()));
    // Switching the locale is expected to zero the positions as well.
    assertArrayEquals(new double[9], m.X, 0);
    edt(() -> m._view.reset.doClick());
    assertEquals("reset", m._view.reset.getText());
  }

  @Test public void appletShowsTheViewInsideAndResets() throws Exception {
    AppletHost host = new AppletHost();
    block m = (block) host.applet._model;
    assertTrue(m._isApplet());
    assertTrue(SwingUtilities.isDescendingFrom(m._view.DrawingPanel, host.applet));
    // The applet takes over the model's window content, so the Frame itself never shows and no
    // intro page opens.
    assertFalse(m._view.Frame.isShowing());
    assertNull(window("Intro Page"));
    drag(m, 0, middle(m, 2), -60);
    // Dragging block 2 is expected to carry the top block along with it.
    assertEquals(-60, m.X[4], 1);
    edt(() -> host.applet._reset());
    assertArrayEquals(new double[9], m.X, 0);
    edt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertNull(m.X);
  }
}
