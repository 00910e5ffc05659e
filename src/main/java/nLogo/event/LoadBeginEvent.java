/*
 * An event with no payload, delivered to each LoadBeginEventHandler in the source's link root.
 */
package nLogo.event;

public class LoadBeginEvent extends Event {
  public LoadBeginEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof LoadBeginEventHandler) ((LoadBeginEventHandler) h).handleLoadBeginEvent(this);
  }
}
