/*
 * Horizontal slider whose value is set by pressing or dragging and whose settings are "name min
 * max inc value". Every new value passes through value(Number), so a subclass that overrides it
 * sees each change.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.Widget;

public class Slider extends Widget {
  protected Double minimum = new Double(0), maximum = new Double(100),
      increment = new Double(1), value = new Double(50);
  String name = "slider";

  public Slider() {
    MouseAdapter m = new MouseAdapter() {
      public void mousePressed(MouseEvent e) { mouseDragged(e); }

      public void mouseDragged(MouseEvent e) {
        if (e.isMetaDown()) return;
        double min = minimum.doubleValue(), max = maximum.doubleValue(), inc = increment.doubleValue();
        // The track runs from x 5 to width minus 5, and f is the press's fraction along it,
        // clamped to 0..1.
        double f = Math.max(0, Math.min(1, (e.getX() - 5.0) / (getSize().width - 10)));
        // E.g. width 110, x 55, range 0..100 and increment 30 give f 0.5 and n = round(50 / 30) =
        // 2, so 60. With increment 40 at f 1, n = round(2.5) = 3, and 120 is capped to 100.
        long n = Math.round((f * (max - min)) / inc);
        value(new Double(Math.min(max, min + n * inc)));
      }
    };
    addMouseListener(m);
    addMouseMotionListener(m);
  }

  public String name() { return name; }

  public void name(String s) { name = s; repaint(); }

  public Double value() { return value; }

  public void value(Number v) { value = new Double(v.doubleValue()); repaint(); }

  public Double minimum() { return minimum; }

  public Double maximum() { return maximum; }

  public Double increment() { return increment; }

  public String settings() {
    return name + " " + minimum + " " + maximum + " " + increment + " " + value;
  }

  public void settings(String s) {
    String[] p = s.split(" ");
    name = p[0];
    minimum = Double.valueOf(p[1]);
    maximum = Double.valueOf(p[2]);
    increment = Double.valueOf(p[3]);
    value = Double.valueOf(p[4]);
    repaint();
  }

  public void paint(Graphics g) {
    int w = getSize().width - 10;
    double min = minimum.doubleValue();
    box(g, this, name + ": " + value);
    g.drawLine(5, 28, 5 + w, 28);
    // E.g. value 50 of 0..100 on a 100-pixel track puts the left edge at 52, centring the 6-pixel
    // handle on x 55.
    g.fillRect((int) ((value.doubleValue() - min) * w / (maximum.doubleValue() - min)) + 2, 22, 6, 12);
  }

  // frame and first text line, shared by the simple widgets
  static void box(Graphics g, Component c, String s) {
    g.drawRect(0, 0, c.getSize().width - 1, c.getSize().height - 1);
    g.drawString(s, 5, 15);
  }
}
