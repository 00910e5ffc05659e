/*
 * Receives remove-widget events raised within its own link root.
 */
package nLogo.event;

public interface RemoveWidgetEventHandler {
  void handleRemoveWidgetEvent(RemoveWidgetEvent e);
}
