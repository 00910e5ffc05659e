/*
 * Receives load-begin events raised within its own link root.
 */
package nLogo.event;

public interface LoadBeginEventHandler {
  void handleLoadBeginEvent(LoadBeginEvent e);
}
