/*
 * An event with no payload, delivered to each RemoveWidgetEventHandler that shares the source's
 * link root.
 */
package nLogo.event;

public class RemoveWidgetEvent extends Event {
  public RemoveWidgetEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof RemoveWidgetEventHandler) ((RemoveWidgetEventHandler) h).handleRemoveWidgetEvent(this);
  }
}
