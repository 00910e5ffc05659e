/*
 * An empty marker interface with nothing to implement.
 */
package nLogo.event;

public interface ModelSavedEventRaiser {}
