/*
 * After each run, whether or not it succeeded, refreshes every MonitorWidget in the interface
 * panel, unless displaySwitchOn(false) has turned that off.
 */
package nLogo.window;

import java.awt.Component;

public class GUIEngine extends Engine {
  boolean displayOn = true;

  public GUIEngine(App app) { super(app); }

  public void displaySwitchOn(boolean on) { displayOn = on; }

  public boolean run(Object owner, String commands) {
    boolean ok = super.run(owner, commands);
    Component[] c = app.interfacePanel.getComponents();
    for (int i = 0; displayOn && i < c.length; i++)
      if (c[i] instanceof MonitorWidget)
        ((MonitorWidget) c[i]).update();
    return ok;
  }
}
