/*
 * Names one of the two players of a two-player game.
 */
package net.dalmevia.android.memory.twoplayer;

public enum ETwoPlayer {
	PLAYER_ONE,
	PLAYER_TWO
}
