/*
 * Writes model files in the section layout the program reads, starts an App on one, and offers
 * helpers that keep the test thread in step with the AWT event thread and send synthetic mouse
 * clicks.
 */
package nLogo.window;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.BooleanSupplier;
import nLogo.util.FileIO;

// Starts the program on a model file written for the test, and waits for its threads.
public class Fixture {
  public static final String SEPARATOR = "@#$#@#$#@\n";

  public static String model(String procedures, String... widgets) throws Exception {
    File f = File.createTempFile("model", ".nlogo");
    f.deleteOnExit();
    // Sections split by SEPARATOR: procedures, widget lines, about text, shapes, version 1.0, then
    // empty sections.
    FileIO.writeFile(f.getPath(), procedures + "\n" + SEPARATOR + String.join("\n", widgets) + "\n"
        + SEPARATOR + "about\n" + SEPARATOR + "shape\n\n" + SEPARATOR + "1.0\n" + SEPARATOR + SEPARATOR + SEPARATOR);
    return f.getPath();
  }

  public static App start(String procedures, String... widgets) throws Exception {
    App app = new App();
    app.startup(new String[] {model(procedures, widgets)});
    idle();
    return app;
  }

  public static void idle() throws Exception {
    // Returns once every event queued before this empty task has run.
    EventQueue.invokeAndWait(() -> {});
  }

  // Waits until the condition holds, closing option dialogs (their answer is then -1).
  public static void waitFor(BooleanSupplier condition) throws Exception {
    // Polls every 50 ms for at most 200 rounds, about ten seconds.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      for (Window w : Window.getWindows()) {
        // Only windows whose class is exactly Dialog are closed, so subclasses stay open.
        if (w.getClass() == Dialog.class && w.isShowing()) w.dispose();
      }
      Thread.sleep(50);
    }
    if (!condition.getAsBoolean()) throw new AssertionError("timed out");
  }

  public static void onEventThread(Runnable r) throws Exception {
    boolean[] done = {false};
    // invokeLater, not invokeAndWait, keeps the test thread free to close a dialog that r opens
    // and waits on.
    EventQueue.invokeLater(() -> { r.run(); done[0] = true; });
    waitFor(() -> done[0]);
  }

  public static void click(Component c, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
  }
}
