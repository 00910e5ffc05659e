/*
 * Steps through its space-separated choices on each click and publishes the chosen one as an
 * InterfaceGlobalEvent under its name. It does the same when added and when settings are applied.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.Widget;
import nLogo.event.InterfaceGlobalEvent;

public class ChoiceWidget extends Widget {
  String name = "choice", choices = "0 1 2 3";
  int index;

  public ChoiceWidget() {
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (e.isMetaDown()) return;
        // Wraps around, e.g. with four choices index 3 goes back to 0.
        index = (index + 1) % choices.split(" ").length;
        raise(false);
      }
    });
  }

  String chosen() { return choices.split(" ")[index]; }

  void raise(boolean nameChanged) {
    // The chosen text must parse as a Double, or NumberFormatException is thrown.
    new InterfaceGlobalEvent(this, name, Double.valueOf(chosen()), nameChanged).raise();
    repaint();
  }

  public void addNotify() {
    super.addNotify();
    raise(false);
  }

  public String settings() { return name + " " + index + " " + choices; }

  public void settings(String s) {
    String[] p = s.split(" ", 3);
    boolean c = !name.equals(p[0]);
    name = p[0];
    index = Integer.parseInt(p[1]);
    choices = p[2];
    raise(c);
  }

  public void paint(Graphics g) { Slider.box(g, this, name + ": " + chosen()); }
}
