/*
 * Holds a Vector of shapes. getShapes returns that same Vector, so changes made through it change
 * the list.
 */
package nLogo.shapes;

import java.util.Vector;

public class ShapeList {
  private final Vector shapes;

  public ShapeList() { this(new Vector()); }

  public ShapeList(Vector shapes) { this.shapes = shapes; }

  public Vector getShapes() { return shapes; }
}
