/*
 * Receives model-saved events raised within its own link root.
 */
package nLogo.event;

public interface ModelSavedEventHandler {
  void handleModelSavedEvent(ModelSavedEvent e);
}
