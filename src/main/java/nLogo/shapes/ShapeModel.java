package nLogo.shapes;

// A shape kept as the text it has in the model file.
public class ShapeModel {
  private final String text;

  public ShapeModel(String text) { this.text = text; }

  public String toString() { return text; }
}
