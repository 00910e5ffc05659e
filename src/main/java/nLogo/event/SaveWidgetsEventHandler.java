/*
 * Receives save-widgets events raised within its own link root.
 */
package nLogo.event;

public interface SaveWidgetsEventHandler {
  void handleSaveWidgetsEvent(SaveWidgetsEvent e);
}
