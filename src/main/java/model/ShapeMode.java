/*
 * Declares the shapes the square editor can cut to; NORMAL is the only one.
 */
package model;

/** Shapes the square editor can cut its picture to. */
public class ShapeMode {
    public enum ShapeType {
        NORMAL
    }
}
