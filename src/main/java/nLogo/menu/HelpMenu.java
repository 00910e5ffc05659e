/*
 * Builds a Help menu whose single About item opens a one-button dialog, owned by the given frame,
 * showing the version from Properties.
 */
package nLogo.menu;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.OptionDialog;
import nLogo.util.Properties;

public class HelpMenu extends Menu {
  public static final String ABOUT_STRING = "About...";
  private Frame owner;

  public HelpMenu(Frame owner) {
    super("Help");
    this.owner = owner;
    MenuItem m = new MenuItem(ABOUT_STRING);
    m.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { menuSelection(ABOUT_STRING); }
    });
    add(m);
  }

  /**
   * Labels other than ABOUT_STRING do nothing.
   */
  public void menuSelection(String s) {
    if (s.equals(ABOUT_STRING))
      OptionDialog.show(owner, "About", "Version " + Properties.version(), new String[] {"OK"});
  }
}
