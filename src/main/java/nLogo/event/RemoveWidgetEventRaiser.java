/*
 * An empty marker interface; it declares no methods.
 */
package nLogo.event;

public interface RemoveWidgetEventRaiser {}
