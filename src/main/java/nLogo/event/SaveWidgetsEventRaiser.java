/*
 * An empty marker interface with no methods for implementers.
 */
package nLogo.event;

public interface SaveWidgetsEventRaiser {}
