/*
 * Receives runtime-error events raised within its own link root.
 */
package nLogo.event;

public interface RuntimeErrorEventHandler {
  void handleRuntimeErrorEvent(RuntimeErrorEvent e);
}
