/*
 * Builds the File menu and carries out its Open, Save and Quit items, all routed by label through
 * menuSelection. Open and Quit first call offerSave, which, while the app is dirty, asks whether
 * to save and throws UserCancelException to abort the command. menuSelection swallows that
 * exception, so a cancel simply ends the action.
 */
package nLogo.menu;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.OptionDialog;
import nLogo.util.*;
import nLogo.window.App;

public class FileMenu extends Menu {
  private App app;

  public FileMenu(App app) {
    super("File");
    this.app = app;
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) { menuSelection(e.getActionCommand()); }
    };
    String[] s = {"Open...", "Save", "Quit"};
    for (int i = 0; i < 3; i++) {
      MenuItem m = new MenuItem(s[i]);
      m.addActionListener(l);
      add(m);
    }
  }

  public void offerSave() throws UserCancelException {
    if (!app.dirty) return;
    int i = OptionDialog.show(app, "Save", "Save changes to this model?",
        new String[] {"Cancel", "Don't Save", "Save"});
    // a cancelled or failed save cancels too, so nothing unsaved is dropped
    if (i < 1 || i == 2 && !save()) throw new UserCancelException();
  }

  /**
   * Any label other than Save or Quit is taken as Open. Quit exits only after offerSave has
   * returned without a cancel.
   */
  public void menuSelection(String s) {
    try {
      if (s.equals("Save")) {
        save();
        return;
      }
      offerSave();
      if (s.equals("Quit")) System.exit(0);
      String p = ask("Open", FileDialog.LOAD);
      if (p != null) app.open(p);
    } catch (UserCancelException e) {
      Exceptions.ignore(e);
    }
  }

  /**
   * Uses app.modelPath when set and asks for a path only while it is null. Returns false when that
   * dialog is cancelled or app.save fails.
   */
  private boolean save() {
    String p = app.modelPath;
    if (p == null) p = ask("Save", FileDialog.SAVE);
    return p != null && app.save(p);
  }

  private String ask(String title, int mode) {
    FileDialog d = new FileDialog(app, title, mode);
    d.setVisible(true);
    // getFile is null when the dialog closes without a choice, so null here means cancelled.
    String f = d.getFile(), p = f == null ? null : d.getDirectory() + f;
    d.dispose();
    return p;
  }
}
