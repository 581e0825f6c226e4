package net.dalmevia.android.memory.score;

/**
 * Generic interface for highscore
 */
public interface InterfaceHighscores {
	/**
	 * like {@link EScoreType}
	 * @param eScoreType
	 * @return latest saved highscore time
	 */
	public long latestScoreTime(EScoreType eScoreType);

	/**
	 * like {@link EScoreType}
	 * @param eScoreType
	 * @return rank of latest
	 */	
	public int latestScoreRank(EScoreType eScoreType);
}
