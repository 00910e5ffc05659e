/*
 * Wraps Math.abs, so abs returns exactly what Math.abs does.
 */
package nLogo.util;

public final class StrictMath {
  public static double abs(double d) { return Math.abs(d); }
}
