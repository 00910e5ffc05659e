/*
 * A canvas that draws an image from the /images resources and a caption inside a raised or sunken
 * 3D box. A mouse release calls action, which subclasses override.
 */
package nLogo.awt;

import java.awt.*;
import java.awt.event.*;

public class IconButton extends Canvas {
  private Image image;
  private String name = "";
  private boolean forever, up = true;

  public IconButton(String imageName) {
    image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/" + imageName));
    addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        // In forever mode each release flips the pressed look before action runs, so the button
        // alternates between down and up.
        if (forever) buttonUp(!up);
        action();
      }
    });
  }

  public String displayName() { return name; }

  public void displayName(String s) { name = s; repaint(); }

  public void forever(boolean b) { forever = b; }

  public boolean buttonUp() { return up; }

  public void buttonUp(boolean b) { up = b; repaint(); }

  public void action() {}

  public void paint(Graphics g) {
    Dimension d = getSize();
    g.drawImage(image, 4, 4, this);
    g.drawString(name, 4, d.height - 5);
    g.setColor(Color.lightGray);
    g.draw3DRect(0, 0, d.width - 1, d.height - 1, up);
  }

  public Dimension getPreferredSize() { return new Dimension(60, 40); }
}
