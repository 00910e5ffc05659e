/*
 * Receives compiler events raised within its own link root.
 */
package nLogo.event;

public interface CompilerEventHandler {
  void handleCompilerEvent(CompilerEvent e);
}
