/*
 * Two constants; ordinal() gives 0 for ALWAYS and 1 for LAST.
 */
package widgets;

public enum DrawOrder {
    ALWAYS,
    LAST
}
