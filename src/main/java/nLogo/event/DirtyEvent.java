/*
 * A payload-free event delivered to the DirtyEventHandlers that share its source's link root.
 */
package nLogo.event;

public class DirtyEvent extends Event {
  public DirtyEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof DirtyEventHandler) ((DirtyEventHandler) h).handleDirtyEvent(this);
  }
}
