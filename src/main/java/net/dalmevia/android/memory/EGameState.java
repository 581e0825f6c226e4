/*
 * Lists the game's lifecycle states, including three Bluetooth setup stages.
 */
package net.dalmevia.android.memory;

public enum EGameState {
	INTRO_RUNNING,	
	READY,
	STARTED,
	GAMEOVER,
	BLUETOOTH_GAME_REQUESTED,
	BLUETOOTH_NEGOTIATION_HARDWARE,
	BLUETOOTH_NEGOTIATION_GAME_CAPABILITIES
}
