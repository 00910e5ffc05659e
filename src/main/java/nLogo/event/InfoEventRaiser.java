/*
 * A type that supplies an info string on request.
 */
package nLogo.event;

public interface InfoEventRaiser {
  String info();
}
