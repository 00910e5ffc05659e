/*
 * A parse or run error that holds the offending span's position and length, and whether that span
 * lies in the source.
 */
package nLogo.compiler;

public class CompilerException extends Exception {
  public final int pos, length;
  public final boolean inSource;

  public CompilerException(String message, int pos, int length, boolean inSource) {
    super(message);
    this.pos = pos;
    this.length = length;
    this.inSource = inSource;
  }
}
