/*
 * How a two-player game connects, with one value for not chosen yet.
 */
package net.dalmevia.android.memory.twoplayer;

public enum ETwoPlayerType {
	TWO_PLAYER_NOT_SET,
	TWO_PLAYER_SINGLE_DEVICE,
	TWO_PLAYER_BLUETOOTH,
	TWO_PLAYER_WIFI_DIRECT;
}
