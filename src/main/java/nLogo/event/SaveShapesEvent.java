/*
 * An event with no payload, delivered to each SaveShapesEventHandler that shares the source's link
 * root.
 */
package nLogo.event;

public class SaveShapesEvent extends Event {
  public SaveShapesEvent(Object source) { super(source); }

  protected void beHandledBy(Object h) {
    if (h instanceof SaveShapesEventHandler) ((SaveShapesEventHandler) h).handleSaveShapesEvent(this);
  }
}
