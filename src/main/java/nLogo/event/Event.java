/*
 * Keeps one static list of handlers. raise finds the source's root by following getLinkParent, or
 * getParent for AWT components, and offers the event to each registered handler whose root is the
 * identical object. Subclasses override beHandledBy to pick out handlers of their own type.
 */
package nLogo.event;

import java.awt.Component;
import java.util.Vector;

public abstract class Event {
  private static final Vector handlers = new Vector();
  private final Object source;

  protected Event(Object source) { this.source = source; }

  public Object getSource() { return source; }

  public static void addHandler(Object handler) { handlers.addElement(handler); }

  // Delivers this event to every handler that shares the source's link root.
  public void raise() {
    Object root = root(source);
    Object[] copy;
    // Delivery runs over a snapshot, so handlers added meanwhile do not disturb the loop.
    synchronized (handlers) {
      copy = new Object[handlers.size()];
      handlers.copyInto(copy);
    }
    for (int i = 0; i < copy.length; i++) {
      if (root(copy[i]) == root) {
        beHandledBy(copy[i]);
      }
    }
  }

  protected void beHandledBy(Object handler) {}

  private static Object root(Object o) {
    while (true) {
      Object parent = o instanceof EventLinkComponent ? ((EventLinkComponent) o).getLinkParent()
          : o instanceof Component ? ((Component) o).getParent() : null;
      if (parent == null) {
        return o;
      }
      o = parent;
    }
  }
}
