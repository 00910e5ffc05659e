/*
 * Receives open-comparison events raised within its own link root.
 */
package nLogo.event;

public interface OpenComparisonEventHandler {
  void handleOpenComparisonEvent(OpenComparisonEvent e);
}
