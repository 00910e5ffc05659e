/*
 * Receives save-shapes events raised within its own link root.
 */
package nLogo.event;

public interface SaveShapesEventHandler {
  void handleSaveShapesEvent(SaveShapesEvent e);
}
