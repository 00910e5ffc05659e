/*
 * A marker interface that declares no methods to implement.
 */
package nLogo.event;

public interface SaveShapesEventRaiser {}
