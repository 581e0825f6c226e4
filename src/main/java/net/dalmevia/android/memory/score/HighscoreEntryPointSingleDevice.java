/*
 * Exposes one score category of a single-device highscore table for one grid size through the
 * entry-point interface. The menu text pairs a grid-size key constant with a localized category
 * label fetched from LanguageAdmin. The latest-time and latest-rank queries delegate to the
 * InterfaceHighscores object and return -1 when it is null. findNewestScore and
 * getScoreAsAbstractScore instead cast it to HighScoresSingleDevice and read scores by zero-based
 * rank.
 */
package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.languages.GameTextConstants;
import net.dalmevia.android.memory.languages.LanguageAdmin;

public class HighscoreEntryPointSingleDevice implements InterfaceHighscoreEntryPoint {

	/**
	 * One-based position supplied through setRank; the score lookups in this class never read it.
	 */
	private int rank;
	private EScoreType scoreType;
	private EGridSize gridSize;
	private InterfaceHighscores highScores;

	public HighscoreEntryPointSingleDevice(InterfaceHighscores highScores, EGridSize gridSize, EScoreType scoreType) {
		this.highScores = highScores;
		this.gridSize = gridSize;
		this.scoreType = scoreType;
	}

	@Override
	public EScoreType getScoreType() {
		return scoreType;
	}

	@Override
	public String buildMenuString(LanguageAdmin languageAdmin) {
		// Both parts stay empty for any grid size or score type without a case below, so that side
		// of the dash is then blank.
		String gridsize = "";
		String category = "";

		switch (gridSize) {
		case FOURXFOUR:
			// The grid part is the key constant itself, while the category below is looked up
			// through languageAdmin.
			gridsize = Constants.GAME_TYPE_FOUR_FOUR_KEY;
			break;
		case FIVEXFIVE:
			gridsize = Constants.GAME_TYPE_FIVE_FIVE_KEY;
			break;
		case SIXXSIX:
			gridsize = Constants.GAME_TYPE_SIX_SIX_KEY;
			break;
		}

		switch (scoreType) {
		case ONEPLAYER_OPENING:
			category = languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_ATTEMPTS);
			break;
		case ONEPLAYER_TIME:
			category = languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_ONEPLAYER_TIME);
			break;
		case TWOPLAYER_OPENING:
			category = languageAdmin.getText(GameTextConstants.GAMETEXT_HIGHSCORE_TWOPLAYER_ATTEMPTS);
			break;
		}
		return String.format("%s - %s", gridsize, category);
	}

	@Override
	public long getLatestScoreTime() {
		// A null table yields -1, the same no-score sentinel that the remote entry point uses.
		return highScores != null ? highScores.latestScoreTime(scoreType) : -1;
	}

	@Override
	public int getLatestScoreRank() {
		return highScores != null ? highScores.latestScoreRank(scoreType) : -1;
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
			// Unlike the latest-score getters, this path has no null check, so highScores must be
			// a non-null HighScoresSingleDevice.
			AbstractScore scorePair = ((HighScoresSingleDevice) highScores).getScoreAsAbstractScore(scoreType, index);
			if (scorePair == null) {
				break;
			}
			// With >=, ties go to the later rank: times 50, 80, 80 at indices 0 to 2 leave index 2
			// as the newest.
			if (scorePair.getTimeOfScore().getTime() >= latestScoreInMilliseconds) {
				latestScoreInMilliseconds = scorePair.getTimeOfScore().getTime();
				result.updateScoreOnDemand(latestScoreInMilliseconds, index);
			}
		}
		return result;
	}

	@Override
	public AbstractScore getScoreAsAbstractScore(int rank) {
		// rank is passed through as a zero-based index, independent of the one-based rank field.
		return ((HighScoresSingleDevice) highScores).getScoreAsAbstractScore(scoreType, rank);
	}

}
