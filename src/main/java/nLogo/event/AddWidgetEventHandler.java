/*
 * Receives the add-widget events raised within its own link root.
 */
package nLogo.event;

public interface AddWidgetEventHandler {
  void handleAddWidgetEvent(AddWidgetEvent e);
}
