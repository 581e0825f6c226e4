package net.dalmevia.android.memory.score;

/**
 * The two keys of one pair of devices, one for each device order, as made by
 * TwoPlayerScoreOnOpenedRemote.makeKey.
 */
public class KeyPairRemoteDevices {

	private String key1;
	private String key2;

	public KeyPairRemoteDevices(String key1, String key2) {
		this.key1 = key1;
		this.key2 = key2;
	}

	public String getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}
}
