/*
 * Score built from a saved string by the base class, then tagged with the TWOPLAYER_OPENING type.
 */
package net.dalmevia.android.memory.score;

public class TwoPlayerScoreOnOpened extends AbstractScore {

	public TwoPlayerScoreOnOpened(String savedString) {
		super(savedString);
		super.setScoreType(EScoreType.TWOPLAYER_OPENING);
	}
}
