/*
 * On/off toggle, flipped by a click, that publishes 1.0 for on and 0.0 for off as an
 * InterfaceGlobalEvent under its name. Its settings are "name on", e.g. "sound true".
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.Widget;
import nLogo.event.InterfaceGlobalEvent;

public class SwitchWidget extends Widget {
  String name = "switch";
  boolean on;

  public SwitchWidget() {
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (e.isMetaDown()) return;
        on = !on;
        raise(false);
      }
    });
  }

  void raise(boolean nameChanged) {
    new InterfaceGlobalEvent(this, name, new Double(on ? 1 : 0), nameChanged).raise();
    repaint();
  }

  public void addNotify() {
    super.addNotify();
    raise(false);
  }

  public String settings() { return name + " " + on; }

  public void settings(String s) {
    String[] p = s.split(" ");
    // nameChanged is true only when the new name differs from the current one.
    boolean c = !name.equals(p[0]);
    name = p[0];
    on = p[1].equals("true");
    raise(c);
  }

  public void paint(Graphics g) { Slider.box(g, this, name + ": " + (on ? "on" : "off")); }
}
