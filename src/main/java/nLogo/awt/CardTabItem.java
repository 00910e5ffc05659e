/*
 * Clicking this button shows the card that was added under its label in a CardLayout container.
 * install must run first: it places the button in the tab strip and the component in the cards.
 */
package nLogo.awt;

import java.awt.*;
import java.awt.event.*;

public class CardTabItem extends Button {
  protected Component component;

  public CardTabItem() {
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { doAction(); }
    });
  }

  public void doAction() {
    Container p = component.getParent();
    ((CardLayout) p.getLayout()).show(p, getLabel());
  }

  public void install(String label, Component component, Container tabs, Container cards) {
    setLabel(label);
    this.component = component;
    tabs.add(this);
    cards.add(component, label);
  }
}
