/*
 * A button that builds a fresh popup menu on each click, fills it through the subclass's populate,
 * and shows it just below itself.
 */
package nLogo.awt;

import java.awt.*;
import java.awt.event.*;

public abstract class ToolbarMenu extends Button {
  private PopupMenu menu;

  public ToolbarMenu(String label) {
    super(label);
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (menu != null) remove(menu);
        menu = new PopupMenu();
        populate(menu);
        add(menu);
        menu.show(ToolbarMenu.this, 0, getSize().height);
      }
    });
  }

  public abstract void populate(PopupMenu menu);
}
