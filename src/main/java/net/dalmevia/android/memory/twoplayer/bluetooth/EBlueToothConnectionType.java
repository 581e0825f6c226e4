package net.dalmevia.android.memory.twoplayer.bluetooth;

/**
 * The side this device took when the Bluetooth link was made.
 */
public enum EBlueToothConnectionType {
	CONNECTION_CLIENT,
	CONNECTION_SERVER
}
