/*
 * Names four directions, left, right, up and down, and carries no data.
 */
package app.model;

public enum Direction {
   LEFT,
   RIGHT,
   UP,
   DOWN;
}
