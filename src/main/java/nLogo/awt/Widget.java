/*
 * A panel whose saved form is its class name, its x and y position and the subclass's settings
 * string, separated by spaces.
 */
package nLogo.awt;

import java.awt.*;
import nLogo.event.*;

public abstract class Widget extends Panel
    implements Saveable, AddWidgetEventRaiser, RemoveWidgetEventRaiser {
  public abstract String settings();

  public abstract void settings(String s);

  public String save() {
    Point p = getLocation();
    return getClass().getName() + " " + p.x + " " + p.y + " " + settings();
  }

  public Dimension getPreferredSize() { return new Dimension(150, 40); }
}
