/*
 * Holds the model's widgets at absolute positions, using a null layout. A click on empty space
 * places the widget offered by a creation control, and a right-click on a widget opens an
 * Edit/Delete popup that acts on target. load rebuilds every widget from lines of the form "class
 * x y settings", and widgets() answers ModelSaver's request for the widget list.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import java.util.*;
import nLogo.awt.Widget;
import nLogo.event.*;
import nLogo.util.Exceptions;

public class InterfacePanel extends Panel implements SaveWidgetsEventHandler {
  PopupMenu menu = new PopupMenu();
  Widget target;
  MouseListener popper = new MouseAdapter() {
    public void mousePressed(MouseEvent e) {
      // The widgets ignore meta presses themselves, so a right-click only opens this menu.
      if (e.isMetaDown() || e.isPopupTrigger()) {
        target = (Widget) e.getSource();
        menu.show(target, e.getX(), e.getY());
      }
    }
  };

  public InterfacePanel(final WidgetCreationControl[] controls) {
    setLayout(null);
    ActionListener a = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Delete")) deleteWidget(target);
        else edit(target);
      }
    };
    menu.add(new MenuItem("Edit...")).addActionListener(a);
    menu.add(new MenuItem("Delete")).addActionListener(a);
    // The popup must be added to this panel before it can be shown over its widgets.
    add(menu);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A meta press places nothing. Otherwise the first control whose getWidget is non-null
        // supplies the widget.
        for (int i = 0; i < controls.length && !e.isMetaDown(); i++) {
          Widget w = controls[i].getWidget();
          if (w != null) {
            addWidget(w, e.getX(), e.getY());
            return;
          }
        }
      }
    });
  }

  void edit(final Widget w) {
    Container f = this;
    while (!(f instanceof Frame)) f = f.getParent();
    final Dialog d = new Dialog((Frame) f, "Edit", true);
    final TextField t = new TextField(w.settings(), 40);
    Button b = new Button("OK");
    ActionListener a = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        w.settings(t.getText()); // on a parse error the dialog stays open
        w.setSize(w.getPreferredSize());
        w.repaint();
        new DirtyEvent(w).raise();
        d.dispose();
      }
    };
    t.addActionListener(a);
    b.addActionListener(a);
    d.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { d.dispose(); }
    });
    d.add(t);
    d.add(b, "East");
    d.pack();
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  public void addWidget(Widget w, int x, int y) {
    add(w);
    w.setLocation(x, y);
    w.setSize(w.getPreferredSize());
    w.addMouseListener(popper);
    new AddWidgetEvent(w).raise();
    new DirtyEvent(w).raise();
  }

  public void deleteWidget(Widget w) {
    // Raised before remove, while the widget is still a child of this panel.
    new RemoveWidgetEvent(w).raise();
    remove(w);
    repaint();
    new DirtyEvent(this).raise(); // w is no longer linked to the app
  }

  public void load(Vector lines) {
    while (getComponentCount() > 0) deleteWidget((Widget) getComponent(0));
    for (int i = 0; i < lines.size(); i++) {
      try {
        // E.g. "nLogo.window.SliderWidget 10 10 a 0.0 10.0 1.0 5.0" makes a SliderWidget at (10,
        // 10) with settings "a 0.0 10.0 1.0 5.0".
        String[] p = ((String) lines.elementAt(i)).split(" ", 4);
        Widget w = (Widget) Class.forName(p[0]).newInstance();
        w.settings(p.length > 3 ? p[3] : "");
        addWidget(w, Integer.parseInt(p[1]), Integer.parseInt(p[2]));
      } catch (Exception e) {
        Exceptions.handle(e);
      }
    }
  }

  public Vector widgets() {
    return new Vector(Arrays.asList(getComponents()));
  }

  public void handleSaveWidgetsEvent(SaveWidgetsEvent e) {
    ((ModelSaver) e.getSource()).setWidgets(widgets());
  }
}
