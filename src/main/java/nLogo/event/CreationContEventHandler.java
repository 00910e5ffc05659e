/*
 * Receives CreationContEvents raised under its own link root.
 */
package nLogo.event;

public interface CreationContEventHandler {
  void handleCreationContEvent(CreationContEvent e);
}
