/*
 * Line plot of y values in which each point's x is its index. plot appends a value and, while auto
 * is on, widens the current ranges to fit. clear empties the plot and resets the ranges to their
 * defaults. plot, clear, paint and the copy getter are synchronized, so painting never sees a
 * half-applied plot or clear.
 */
package nLogo.window.graphing;

import java.awt.*;
import java.util.Vector;
import nLogo.awt.Widget;

public class GraphWidget extends Widget {
  String name = "", xLabel = "", yLabel = "";
  Vector ys = new Vector();
  // current ranges, then their defaults
  double x0, x1 = 10, y0, y1 = 10, dx0, dx1 = 10, dy0, dy1 = 10;
  boolean auto = true, exportGlobals = true;

  public void name(String s) { name = s; repaint(); }

  public String settings() { return name; }

  public void settings(String s) { name = s; }

  public void defaultXMin(double d) { dx0 = d; }

  public void defaultXMax(double d) { dx1 = d; }

  public void defaultYMin(double d) { dy0 = d; }

  public void defaultYMax(double d) { dy1 = d; }

  public void defaultAutoPlotOn(boolean b) { auto = b; }

  public void xLabel(String s) { xLabel = s; }

  public void yLabel(String s) { yLabel = s; }

  public void setIncludeInterfaceGlobalsInExport(boolean b) { exportGlobals = b; }

  public synchronized void plot(double y) {
    int x = ys.size();
    ys.addElement(new Double(y));
    if (auto) {
      // E.g. with x1 at 10, the 12th point (x 11) raises x1 to 11. Ranges only widen here, and x0
      // is never moved.
      x1 = Math.max(x1, x);
      y0 = Math.min(y0, y);
      y1 = Math.max(y1, y);
    }
    repaint();
  }

  /**
   * Defaults changed through defaultXMin and the other default setters take effect only at the
   * next clear.
   */
  public synchronized void clear() {
    ys.removeAllElements();
    x0 = dx0;
    x1 = dx1;
    y0 = dy0;
    y1 = dy1;
    repaint();
  }

  public void resetPen(boolean b) { clear(); }

  public synchronized Vector getYcorsAsVector() { return (Vector) ys.clone(); }

  public Dimension getPreferredSize() { return new Dimension(200, 150); }

  /**
   * Maps v from a..b linearly onto from..from+length, e.g. scale(5, 0, 10, 10, 200) is 110. paint
   * passes y1 before y0, so larger values are drawn higher.
   */
  static int scale(double v, double a, double b, int from, int length) {
    return from + (int) ((v - a) * length / (b - a));
  }

  public synchronized void paint(Graphics g) {
    int w = getSize().width - 20, h = getSize().height - 40, n = ys.size();
    int[] xs = new int[n], yv = new int[n];
    for (int i = 0; i < n; i++) {
      xs[i] = scale(i, x0, x1, 10, w);
      yv[i] = scale(((Double) ys.elementAt(i)).doubleValue(), y1, y0, 20, h);
    }
    g.drawString(name, 10, 15);
    g.drawRect(10, 20, w, h);
    g.drawString(yLabel, 12, 32);
    g.drawString(xLabel, 10, h + 35);
    g.drawPolyline(xs, yv, n);
  }
}
