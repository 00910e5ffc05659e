/*
 * Carries only its source and keeps Event's empty beHandledBy.
 */
package nLogo.event;

public class BeforeSaveEvent extends Event {
  public BeforeSaveEvent(Object source) { super(source); }
}
