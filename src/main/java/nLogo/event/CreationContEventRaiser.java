/*
 * A raiser that can report whether it is currently selected.
 */
package nLogo.event;

public interface CreationContEventRaiser {
  boolean selected();
}
