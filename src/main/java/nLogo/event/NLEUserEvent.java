/*
 * An event with no payload, delivered to each NLEUserEventHandler in the source's link root.
 */
package nLogo.event;

public class NLEUserEvent extends Event {
  public NLEUserEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof NLEUserEventHandler) ((NLEUserEventHandler) h).handleNLEUserEvent(this);
  }
}
