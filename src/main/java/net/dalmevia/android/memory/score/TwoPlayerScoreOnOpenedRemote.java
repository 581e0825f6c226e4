/*
 * Two-player score for a game played between two devices. On top of the saved-string score the
 * base class builds, it carries each player's device name and MAC address. The static makeKey
 * overloads turn those four values into a KeyPairRemoteDevices holding both player orderings, so
 * the same two devices give the same pair of strings whichever one was player one. The overloads
 * differ in how they handle null input.
 */
package net.dalmevia.android.memory.score;

public class TwoPlayerScoreOnOpenedRemote
	extends AbstractScore {

	private String playerOneMacAddress;
	private String playerTwoMacAddress;
	private String playerOneDeviceName;
	private String playerTwoDeviceName;

	public TwoPlayerScoreOnOpenedRemote(String savedString) {
		super(savedString);
		super.setScoreType(EScoreType.TWOPLAYER_REMOTE_BLUETOOTH);
	}

	public String getPlayerOneMacAddress() {
		return playerOneMacAddress;
	}

	public void setPlayerOneMacAddress(String playerOneMacAddress) {
		this.playerOneMacAddress = playerOneMacAddress;
	}

	public String getPlayerTwoMacAddress() {
		return playerTwoMacAddress;
	}

	public void setPlayerTwoMacAddress(String playerTwoMacAddress) {
		this.playerTwoMacAddress = playerTwoMacAddress;
	}

	public String getPlayerOneDeviceName() {
		return playerOneDeviceName;
	}

	public void setPlayerOneDeviceName(String playerOneDeviceName) {
		this.playerOneDeviceName = playerOneDeviceName;
	}

	public String getPlayerTwoDeviceName() {
		return playerTwoDeviceName;
	}

	public void setPlayerTwoDeviceName(String playerTwoDeviceName) {
		this.playerTwoDeviceName = playerTwoDeviceName;
	}

	public static KeyPairRemoteDevices makeKey(
		TwoPlayerScoreOnOpenedRemote score) {
		if (score == null) {
			return null;
		}

		// p1 lists player one first and p2 lists player two first. For names A and B with
		// addresses m1 and m2 this gives "Am1Bm2" and "Bm2Am1". Null fields are not rejected in
		// this overload; %s writes each of them as "null".
		String p1 = String.format("%s%s%s%s",
								  score.getPlayerOneDeviceName(),
								  score.getPlayerOneMacAddress(),
								  score.getPlayerTwoDeviceName(),
								  score.getPlayerTwoMacAddress());
		String p2 = String.format("%s%s%s%s",
								  score.getPlayerTwoDeviceName(),
								  score.getPlayerTwoMacAddress(),
								  score.getPlayerOneDeviceName(),
								  score.getPlayerOneMacAddress());
		return new KeyPairRemoteDevices(p1, p2);
	}

	public static KeyPairRemoteDevices makeKey(String playerOneDeviceName,

											   String playerOneMacAddress,
											   String playerTwoDeviceName,
											   String playerTwoMacAddress) {
		// Unlike the score overload, any null argument yields no key at all.
		if(
			playerOneDeviceName == null || playerOneMacAddress == null ||
			playerTwoDeviceName == null || playerTwoMacAddress == null)  {
			return null;

		}
		String p1 = String.format("%s%s%s%s",
								  playerOneDeviceName,
								  playerOneMacAddress,
								  playerTwoDeviceName,
								  playerTwoMacAddress);
		String p2 = String.format("%s%s%s%s",
								  playerTwoDeviceName,
								  playerTwoMacAddress,
								  playerOneDeviceName,
								  playerOneMacAddress);
		return new KeyPairRemoteDevices(p1, p2);

	}

	public static KeyPairRemoteDevices makeKey(AbstractScore[] scores) {
		// A null array also fails this test and returns null. The cast further down relies on the
		// runtime array type, not on the type of each element.
		if (!(scores instanceof TwoPlayerScoreOnOpenedRemote[])) {
			return null;
		}
		// only the first score is used for the key
		AbstractScore tpso = scores[0];
		if (tpso == null) {
			return null;
		}
		return makeKey( (TwoPlayerScoreOnOpenedRemote) tpso);
	}
}
