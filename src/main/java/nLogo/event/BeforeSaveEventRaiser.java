/*
 * A marker interface with no methods for implementers to provide.
 */
package nLogo.event;

public interface BeforeSaveEventRaiser {}
