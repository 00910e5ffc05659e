/*
 * Receives load-end events raised within its own link root.
 */
package nLogo.event;

public interface LoadEndEventHandler {
  void handleLoadEndEvent(LoadEndEvent e);
}
