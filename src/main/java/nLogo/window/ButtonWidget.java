/*
 * Runs its command text through the Engine on a background thread when pressed. A forever button
 * repeats the run until it is pressed again. Clearing or replacing job makes a running thread stop
 * after its current run.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import nLogo.awt.Widget;
import nLogo.event.*;

public class ButtonWidget extends Widget implements NLEUserEventRaiser {
  boolean forever;
  String code = "";
  Engine nle;
  volatile Thread job; // the running job, null when up

  public ButtonWidget() {
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (e.isMetaDown()) return;
        // A press while running stops only a forever button; a once button ignores it.
        if (job != null) {
          if (forever) job = null; // the loop stops after the current run
        } else (job = new Thread() {
          public void run() {
            while (nle.run(ButtonWidget.this, code) && forever && job == this);
            // Clears job only if it still belongs to this thread, so a newer job is left running.
            if (job == this) job = null;
            repaint();
          }
        }).start();
        repaint();
      }
    });
  }

  public String code() { return code; }

  public boolean forever() { return forever; }

  public void nle(Engine nle) { this.nle = nle; }

  public void addNotify() {
    super.addNotify();
    new NLEUserEvent(this).raise();
  }

  public void removeNotify() {
    job = null;
    super.removeNotify();
  }

  public String settings() { return forever + " " + code; }

  /**
   * "true go" gives a forever button that runs "go". Any first word other than "true" means once,
   * and a missing second part leaves code empty.
   */
  public void settings(String s) {
    String[] p = s.split(" ", 2);
    forever = p[0].equals("true");
    code = p.length > 1 ? p[1] : "";
  }

  public void paint(Graphics g) {
    g.setColor(Color.lightGray);
    g.fill3DRect(0, 0, getSize().width, getSize().height, job == null);
    g.setColor(Color.black);
    g.drawString(code, 5, 15);
  }
}
