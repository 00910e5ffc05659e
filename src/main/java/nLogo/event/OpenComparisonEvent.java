/*
 * An event with no payload, delivered to each OpenComparisonEventHandler that shares the source's
 * link root.
 */
package nLogo.event;

public class OpenComparisonEvent extends Event {
  public OpenComparisonEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof OpenComparisonEventHandler) ((OpenComparisonEventHandler) h).handleOpenComparisonEvent(this);
  }
}
