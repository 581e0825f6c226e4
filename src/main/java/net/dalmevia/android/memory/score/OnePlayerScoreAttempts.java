package net.dalmevia.android.memory.score;

/**
 * Implementation of score based on attempts of one player
 */
public class OnePlayerScoreAttempts extends AbstractScore  {

	/**
	 * Provide row to build one highscore object representing attempt based score
	 * @param savedString a row containing the scores one player openings
	 */
	public OnePlayerScoreAttempts(String savedString) {
		super(savedString);
		// The type is set after super(savedString), so parsing in the superclass constructor runs
		// before the type is set.
		setScoreType(EScoreType.ONEPLAYER_OPENING);
	} 
}
