/*
 * Receives NLEUserEvents raised within its own link root.
 */
package nLogo.event;

public interface NLEUserEventHandler {
  void handleNLEUserEvent(NLEUserEvent e);
}
