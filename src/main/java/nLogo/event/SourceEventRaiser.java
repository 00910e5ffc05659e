/*
 * Declares one method through which an implementer hands over its source text, as ProceduresWindow
 * does with its text area.
 */
package nLogo.event;

public interface SourceEventRaiser {
  String source();
}
