/*
 * Fixed label widget: its settings string is exactly the text it draws, and it raises no events.
 */
package nLogo.window;

import java.awt.Graphics;
import nLogo.awt.Widget;

public class TextBoxWidget extends Widget {
  String text = "Text";

  public String settings() { return text; }

  public void settings(String s) { text = s; }

  public void paint(Graphics g) { g.drawString(text, 5, 15); }
}
