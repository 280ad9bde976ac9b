/*
 * Names the four edges of a rectangle: left, right, top and bottom.
 */
package ui.animation;

public enum EdgeSide {
	Left,Right,Top,Bottom;
}
