/*
 * Receives dirty events raised within its own link root.
 */
package nLogo.event;

public interface DirtyEventHandler {
  void handleDirtyEvent(DirtyEvent e);
}
