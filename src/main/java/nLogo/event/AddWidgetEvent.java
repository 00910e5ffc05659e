/*
 * An event delivered to each AddWidgetEventHandler that shares its source's link root.
 */
package nLogo.event;

public class AddWidgetEvent extends Event {
  public AddWidgetEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof AddWidgetEventHandler) ((AddWidgetEventHandler) h).handleAddWidgetEvent(this);
  }
}
