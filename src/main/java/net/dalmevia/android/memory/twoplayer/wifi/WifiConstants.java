/*
 * Holds a single public int constant, 100, used as a request code.
 */
package net.dalmevia.android.memory.twoplayer.wifi;

public class WifiConstants {

	public static final int REQUEST_CODE_WIFI_SETTINGS_FROM_MAIN_VIEW = 100;


}
