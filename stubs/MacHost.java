import com.apple.mrj.MRJApplicationUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import nLogo.window.MacApp;

// Stand-in for the Mac OS host: starts a MacApp and passes it the requests the Finder and the
// application menu would send, read as lines from standard input: about, open FILE, print FILE, quit.
public class MacHost {
  public static void main(String[] args) throws Exception {
    MacApp app = new MacApp();
    if (args.length > 0) {
      MRJApplicationUtils.openDocumentHandler.handleOpenFile(new File(args[0]));
    }
    app.startup(new String[0]);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.equals("about")) {
        MRJApplicationUtils.aboutHandler.handleAbout();
      } else if (line.startsWith("open ")) {
        MRJApplicationUtils.openDocumentHandler.handleOpenFile(new File(line.substring(5)));
      } else if (line.startsWith("print ")) {
        MRJApplicationUtils.printDocumentHandler.handlePrintFile(new File(line.substring(6)));
      } else if (line.equals("quit")) {
        MRJApplicationUtils.quitHandler.handleQuit();
      }
    }
  }
}
