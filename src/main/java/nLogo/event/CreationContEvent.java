/*
 * An event with no payload, delivered to each CreationContEventHandler under the same link root.
 */
package nLogo.event;

public class CreationContEvent extends Event {
  public CreationContEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof CreationContEventHandler) ((CreationContEventHandler) h).handleCreationContEvent(this);
  }
}
