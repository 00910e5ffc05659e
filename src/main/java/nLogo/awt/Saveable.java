/*
 * A type that can turn its state into a saved string.
 */
package nLogo.awt;

public interface Saveable {
  String save();
}
