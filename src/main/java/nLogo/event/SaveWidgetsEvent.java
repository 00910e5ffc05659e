/*
 * An event with no payload, delivered to each SaveWidgetsEventHandler that shares the source's
 * link root.
 */
package nLogo.event;

public class SaveWidgetsEvent extends Event {
  public SaveWidgetsEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof SaveWidgetsEventHandler) ((SaveWidgetsEventHandler) h).handleSaveWidgetsEvent(this);
  }
}
