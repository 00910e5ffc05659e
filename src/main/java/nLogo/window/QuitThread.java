package nLogo.window;

/**
 * thread for running the quit menu item */
/*package*/ final class QuitThread extends Thread {
  private final MacApp app;
  public final void run() {
    try { app.fileMenu.menuSelection("Quit"); }
    finally { app.alreadyHandlingQuit = false; }
  }
  QuitThread(MacApp macApp) { this.app = macApp; }
}
