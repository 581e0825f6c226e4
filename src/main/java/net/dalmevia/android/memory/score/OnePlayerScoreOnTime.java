package net.dalmevia.android.memory.score;

/**
 * Implementation of score based on time of one player
 */
public class OnePlayerScoreOnTime extends AbstractScore {
	
	/**
	 * Provide row to build one highscore object representing time based score
	 * @param savedString a row containing the scores one player time
	 */
	public OnePlayerScoreOnTime(String savedString) {
		super(savedString);
		// The type is set after super(savedString), so parsing in the superclass constructor runs
		// before the type is set.
		setScoreType(EScoreType.ONEPLAYER_TIME);
	}
}
