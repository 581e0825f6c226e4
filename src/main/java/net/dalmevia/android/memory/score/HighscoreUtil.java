/*
 * Packs the grid size and up to three ranks into one int and decodes them again: grid size from
 * bit 12 upward, two-player rank in bits 8 to 11, one-player time rank in bits 4 to 7, one-player
 * opening rank in bits 0 to 3. Each decoder shifts and masks four bits, so each value must lie
 * between 0 and 15. It also maps a grid size to its game type key.
 */
package net.dalmevia.android.memory.score;

import net.dalmevia.android.memory.Constants;
import net.dalmevia.android.memory.EGridSize;

/**
 * Performs encoding and decoding of achieved high score into integer
 */
public class HighscoreUtil {
    private final int GRIDSIZE_SHIFT = 12;
    private final int SCORE_TWOPLAYER_OPENING_SHIFT = 8;
    private final int SCORE_ONEPLAYER_TIME_SHIFT = 4;

    public HighscoreUtil() {
    }

    public int encodeScore(EGridSize eGridSize, int twoplayerOpenings, int oneplayerTime, int oneplayerOpenings) {
        // Fields are OR'd without masking, so a rank above 15 would spill into the next field; the
        // zero term adds nothing.
        return (eGridSize.getValue() << GRIDSIZE_SHIFT)
                | (0 << GRIDSIZE_SHIFT)
                | (twoplayerOpenings << SCORE_TWOPLAYER_OPENING_SHIFT)
                | (oneplayerTime << SCORE_ONEPLAYER_TIME_SHIFT)
                | (oneplayerOpenings);
    }

    public static String eGridSizeAsString(EGridSize eGridSize) {
        String result = "";
        switch (eGridSize) {
            case FOURXFOUR:
                result = Constants.GAME_TYPE_FOUR_FOUR_KEY;
                break;
            case FIVEXFIVE:
                result = Constants.GAME_TYPE_FIVE_FIVE_KEY;
                break;
            case SIXXSIX:
                result = Constants.GAME_TYPE_SIX_SIX_KEY;
                break;
            default:
                break;
        }
        // Any grid size outside the three cases yields an empty string.
        return result;
    }

    public static EncodedRankPair makeTwoplayerEncodedScore(EGridSize eGridSize, int rankOne, int rankTwo) {
        // encode score
        HighscoreUtil highscoreUtil = new HighscoreUtil();
        // Each player's int holds only that player's rank in the two-player field, with both
        // one-player fields 0.
        int scoreOne = highscoreUtil.encodeScore(eGridSize, rankOne, 0, 0);

        int scoreTwo = highscoreUtil.encodeScore(eGridSize, rankTwo, 0, 0);

        return new EncodedRankPair(scoreOne, scoreTwo);
    }

    public int getGridSizeFromEncodedInt(int encodedScore) {
        return 0xf & (encodedScore >> GRIDSIZE_SHIFT);
    }

    public int getOneplayerOpeningRank(int encodedScore) {
        return 0xf & encodedScore;
    }

    public int getOneplayerTimeRank(int encodedScore) {
        return 0xf & (encodedScore >> SCORE_ONEPLAYER_TIME_SHIFT);
    }

    public int getTwoplayerOpeningRank(int encodedScore) {
        return 0xf & (encodedScore >> SCORE_TWOPLAYER_OPENING_SHIFT);
    }
}
