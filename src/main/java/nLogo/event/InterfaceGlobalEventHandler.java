/*
 * Receives interface-global events raised within its own link root.
 */
package nLogo.event;

public interface InterfaceGlobalEventHandler {
  void handleInterfaceGlobalEvent(InterfaceGlobalEvent e);
}
