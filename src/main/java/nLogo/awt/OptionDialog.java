/*
 * Shows a modal dialog with a message and one button per option. It returns the index of the
 * chosen option, or -1 if the window is closed instead.
 */
package nLogo.awt;

import java.awt.*;
import java.awt.event.*;

public class OptionDialog {
  public static int show(Component owner, String title, String message, String[] options) {
    // The dialog's owner is the nearest enclosing Frame, or a new Frame when owner has none.
    Component c = owner;
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    final Dialog d = new Dialog(c == null ? new Frame() : (Frame) c, title, true);
    // A one-element array lets the listeners store the chosen index.
    final int[] r = {-1};
    d.add(new Label(message), BorderLayout.CENTER);
    Panel p = new Panel();
    for (int i = 0; i < options.length; i++) {
      final int n = i;
      Button b = new Button(options[i]);
      b.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { r[0] = n; d.dispose(); }
      });
      p.add(b);
    }
    d.add(p, BorderLayout.SOUTH);
    d.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { d.dispose(); }
    });
    d.pack();
    d.setLocationRelativeTo(owner);
    d.setVisible(true); // blocks until a button or close disposes it
    return r[0];
  }
}
