package dev.torrivia.fluentbar;

/**
 * Which row the hotbar shows in fluent mode: LEFT is vanilla's, RIGHT is the swapped-in row 27-35.
 */
public enum Position {
	LEFT,
	RIGHT
}
