/*
 * An empty marker interface; it declares no methods to implement.
 */
package nLogo.event;

public interface AddWidgetEventRaiser {}
