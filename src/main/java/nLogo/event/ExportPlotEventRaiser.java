/*
 * A marker interface that declares nothing to implement.
 */
package nLogo.event;

public interface ExportPlotEventRaiser {}
