/*
 * Supplies the version string that the Help menu's About dialog displays.
 */
package nLogo.util;

public final class Properties {
  public static String version() { return "1.0"; }
}
