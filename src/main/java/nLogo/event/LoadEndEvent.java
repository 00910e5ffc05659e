/*
 * An event with no payload, delivered to each LoadEndEventHandler in the source's link root.
 */
package nLogo.event;

public class LoadEndEvent extends Event {
  public LoadEndEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof LoadEndEventHandler) ((LoadEndEventHandler) h).handleLoadEndEvent(this);
  }
}
