/*
 * A raiser that accepts an Engine through its nle method.
 */
package nLogo.event;

public interface NLEUserEventRaiser {
  void nle(nLogo.window.Engine nle);
}
