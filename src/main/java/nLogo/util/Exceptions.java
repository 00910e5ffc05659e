/*
 * Two hooks for caught throwables: handle prints the stack trace, and ignore drops it silently.
 */
package nLogo.util;

public final class Exceptions {
  public static void handle(Throwable t) { t.printStackTrace(); }

  public static void ignore(Throwable t) {}
}
