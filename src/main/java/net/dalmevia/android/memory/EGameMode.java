/*
 * Lists the five play modes: single player, three two-player variants, demo.
 */
package net.dalmevia.android.memory;

public enum EGameMode {
	SINGLEPLAYER,
	TWOPLAYER_SINGLEDEVICE,
	TWOPLAYER_BLUETOOTH,
	TWOPLAYER_WIFI,
	DEMO
}
