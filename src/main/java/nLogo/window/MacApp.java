/*
 * Hooks the application into the Mac runtime's about, open-document, print-document and quit
 * callbacks, all registered on this object by the constructor. An opened file loads at once, after
 * the user is offered a save of the current model, or waits in openFileOnStartup until startup is
 * done. A quit request is handed to a QuitThread, and alreadyHandlingQuit stops a second request
 * from starting another thread until that thread clears the flag.
 */
package nLogo.window;

import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJOpenDocumentHandler;
import com.apple.mrj.MRJPrintDocumentHandler;
import com.apple.mrj.MRJQuitHandler;

import java.awt.Toolkit;
import java.io.File;

import nLogo.menu.HelpMenu;
import nLogo.util.Exceptions;
import nLogo.util.UserCancelException;
import nLogo.util.Utils;

public class MacApp
    extends App
    implements MRJAboutHandler,
               MRJOpenDocumentHandler,
               MRJPrintDocumentHandler,
               MRJQuitHandler {
  /**
   * Shared with QuitThread, which sets it back to false in a finally block once the Quit menu item
   * has run.
   */
  boolean alreadyHandlingQuit = false;
  public void handleAbout() { helpMenu.menuSelection(HelpMenu.ABOUT_STRING); }
  public void handleOpenFile(File file) {
    try {
      if (startupDone) {
        fileMenu.offerSave();
        open(file.getPath());
        Thread.yield();
      } else {
        // remember the file until startup has finished
        openFileOnStartup = file.getPath();
      }
    } catch (UserCancelException ex) {
      // offerSave throws UserCancelException when the user cancels, so open is skipped and the
      // current model stays loaded.
      Exceptions.ignore(ex);
    }
  }
  public void handlePrintFile(File file) {}
  public void handleQuit() {
    if (!alreadyHandlingQuit) {
      alreadyHandlingQuit = true;
      // run the quit menu item on its own thread
      new QuitThread(this).start();
      // On Mac OS X releases after 10.1, the thrown exception tells the runtime not to quit by
      // itself, which leaves the decision to the Quit menu item running on the new thread.
      if (Utils.getProperty("os.name").equals("Mac OS X") &&
          !Utils.getProperty("os.version").startsWith("10.0.") &&
          !Utils.getProperty("os.version").startsWith("10.1.")) {
        // on later Mac OS X versions, signal that the quit is pending
        // user confirmation
        throw new IllegalStateException("quit pending user confirmation");
      }
    }
  }
  public MacApp() {
    // synchronize the toolkit's graphics state
    Toolkit.getDefaultToolkit().sync();
    MRJApplicationUtils.registerAboutHandler(this);
    MRJApplicationUtils.registerOpenDocumentHandler(this);
    MRJApplicationUtils.registerPrintDocumentHandler(this);
    MRJApplicationUtils.registerQuitHandler(this);
  }
}
