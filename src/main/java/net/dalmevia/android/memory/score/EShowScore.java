package net.dalmevia.android.memory.score;

/**
 * Die Spielsituation wird hier betrachtet, um dementsprechend Highscores anzuzeigen
 */
public enum EShowScore {

	SCORE_SINGLE_DEVICE, 
	SCORE_REMOTE_DEVICE_BLUETOOTH,
	SCORE_REMOTE_DEVICE_WIFI
}
