/*
 * Presents a fixed array of two-player remote scores for one grid size through the highscore
 * entry-point interface, reporting TWOPLAYER_REMOTE_BLUETOOTH as its type. The menu text joins the
 * grid-size label with the two device names read from the rank-0 score. The latest-time and
 * latest-rank queries delegate to AbstractHighscores.findLatestScoreIndex, while findNewestScore
 * scans the ranks itself up to the first null slot. The rank field is only stored and returned.
 */
package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.languages.LanguageAdmin;

public class HighscoreEntryPointRemoteDevices implements InterfaceHighscoreEntryPoint {

	private int rank;
	/**
	 * Indexed by zero-based rank and filled from index 0, with a null marking the end; it must
	 * hold Constants.SCORE_SIZE slots unless a null comes earlier.
	 */
	private AbstractScore[] twoPlayerRemoteScore;
	private EGridSize gridSize;

	public HighscoreEntryPointRemoteDevices(AbstractScore[] twoPlayerRemoteScore, EGridSize gridSize) {
		this.gridSize = gridSize;
		this.twoPlayerRemoteScore = twoPlayerRemoteScore;
	}

	@Override
	public EScoreType getScoreType() {
		return EScoreType.TWOPLAYER_REMOTE_BLUETOOTH;
	}

	@Override
	public String buildMenuString(LanguageAdmin languageAdmin) {
		String deviceString = getDeviceNames();
		return String.format("%s - %s", HighscoreUtil.eGridSizeAsString(gridSize), deviceString);
	}

	@Override
	public long getLatestScoreTime() {
		int latestScoreIndex = AbstractHighscores.findLatestScoreIndex(twoPlayerRemoteScore);
		// A negative index means no score was found, which maps to the time sentinel -1.
		return latestScoreIndex >= 0 ? twoPlayerRemoteScore[latestScoreIndex].getTimeOfScore().getTime() : -1;
	}

	@Override
	public int getLatestScoreRank() {
		int latestScoreIndex = AbstractHighscores.findLatestScoreIndex(twoPlayerRemoteScore);
		// The result is a zero-based array index, not the one-based value kept by setRank.
		return latestScoreIndex >= 0 ? latestScoreIndex : -1;
	}

	@Override
	public int getRank() {
		return rank;
	}

	@Override
	public void setRank(int oneBasedRank) {
		this.rank = oneBasedRank;

	}

	@Override
	public HighScoreTwoPlayerPair findNewestScore() {
		HighScoreTwoPlayerPair result = new HighScoreTwoPlayerPair();
		long latestScoreInMilliseconds = -1;
		// scan the ten ranks until the first empty slot
		for (int index = 0; index < Constants.SCORE_SIZE; index++) {
			AbstractScore scorePair = twoPlayerRemoteScore[index];
			if (scorePair == null) {
				break;
			}
			// With >=, an equal timestamp moves the result to the later index: times 100, 300, 300
			// at indices 0 to 2 end at index 2.
			if (scorePair.getTimeOfScore().getTime() >= latestScoreInMilliseconds) {
				latestScoreInMilliseconds = scorePair.getTimeOfScore().getTime();
				result.updateScoreOnDemand(latestScoreInMilliseconds, index);
			}
		}
		return result;
	}

	@Override
	public AbstractScore getScoreAsAbstractScore(int rank) {
		// There is no bounds check here; rank is used directly as a zero-based array index.
		return twoPlayerRemoteScore[rank];
	}

	private String getDeviceNames() {
		// The cast requires every stored score to be TwoPlayerScoreOnOpenedRemote; an empty rank 0
		// means no scores, so no device names are shown.
		TwoPlayerScoreOnOpenedRemote firstScore = (TwoPlayerScoreOnOpenedRemote)twoPlayerRemoteScore[0];
		if (firstScore == null) {
			return "";
		}
		return String.format("%s - %s", firstScore.getPlayerOneDeviceName(), firstScore.getPlayerTwoDeviceName());
	}

}
