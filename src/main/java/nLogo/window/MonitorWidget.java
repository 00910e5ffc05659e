/*
 * Shows the value of its reporter, re-evaluated by update, which GUIEngine calls after each run.
 * It gets its engine through the NLEUserEvent raised when it is added, and it shows "N/A" whenever
 * report returns null.
 */
package nLogo.window;

import java.awt.*;
import nLogo.awt.Widget;
import nLogo.event.*;

public class MonitorWidget extends Widget implements NLEUserEventRaiser {
  String reporter = "", shown = "N/A";
  Engine nle;

  public void nle(Engine nle) { this.nle = nle; }

  public void addNotify() {
    super.addNotify();
    new NLEUserEvent(this).raise();
  }

  // called from job threads: only store and ask for a repaint
  public void update() {
    Double d = nle.report(this, reporter);
    shown = d == null ? "N/A" : d.toString();
    repaint();
  }

  public String settings() { return reporter; }

  public void settings(String s) { reporter = s; }

  public void paint(Graphics g) {
    Slider.box(g, this, reporter);
    g.drawString(shown, 5, 32);
  }
}
