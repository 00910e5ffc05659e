/*
 * An empty marker interface; implementers provide no methods.
 */
package nLogo.event;

public interface ExportBehaviorsEventRaiser {}
