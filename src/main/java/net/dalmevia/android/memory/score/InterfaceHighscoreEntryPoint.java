package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.languages.LanguageAdmin;

/**
 * Data representation of a highscore entry
 */
public interface InterfaceHighscoreEntryPoint {
    /**
     * @param languageAdmin
     * @return printable highscore row
     */
    public String buildMenuString(LanguageAdmin languageAdmin);

    /**
     * @return time of achieving the highscore
     */
    public long getLatestScoreTime();

    /**
     * @param rank
     */
    public void setRank(int rank);

    /**
     * @return rank of highscore
     */
    public int getRank();

    /**
     * @return latest scores with rank
     */
    public HighScoreTwoPlayerPair findNewestScore();

    public AbstractScore getScoreAsAbstractScore(int index);

    public int getLatestScoreRank();

    public EScoreType getScoreType();
}
