/*
 * Checks that a score's grid size and ranks pack into one int and read back, and that score
 * objects parse the storage strings MemoryUtils builds and write them back the same way.
 */
package net.dalmevia.android.memory.score;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.MemoryUtils;

public class HighscoreUtilTest {

	@Test
	public void ranksAndGridArePackedIntoFourBitFieldsAndReadBack() {
		HighscoreUtil util = new HighscoreUtil();
		// 4146 is hex 1032, one four-bit nibble per argument in argument order: grid code 1 for
		// FIVEXFIVE, then 0, 3 and 2.
		int encoded = util.encodeScore(EGridSize.FIVEXFIVE, 0, 3, 2);
		assertEquals(4146, encoded);
		assertEquals(1, util.getGridSizeFromEncodedInt(encoded));
		assertEquals(3, util.getOneplayerTimeRank(encoded));
		assertEquals(2, util.getOneplayerOpeningRank(encoded));
		assertEquals(0, util.getTwoplayerOpeningRank(encoded));
		// The two-player pair gives each player their own encoded int; both carry the grid code,
		// here 2 for SIXXSIX, and each carries only its own opening rank.
		EncodedRankPair pair = HighscoreUtil.makeTwoplayerEncodedScore(EGridSize.SIXXSIX, 4, 0);
		assertEquals(2, util.getGridSizeFromEncodedInt(pair.getEncodedRankPlayerOne()));
		assertEquals(4, util.getTwoplayerOpeningRank(pair.getEncodedRankPlayerOne()));
		assertEquals(0, util.getTwoplayerOpeningRank(pair.getEncodedRankPlayerTwo()));
	}

	@Test
	public void scoresReadBackTheStorageStringsTheyWrite() {
		String stored = new MemoryUtils().buildHighScoreStringSingleDevice(EScoreType.ONEPLAYER_TIME, new Date(1000L), 12, 45, "Ann", "-");
		OnePlayerScoreOnTime score = new OnePlayerScoreOnTime(stored);
		assertEquals(1000L, score.getTimeOfScore().getTime());
		assertEquals(Integer.valueOf(12), score.getOpenings());
		assertEquals(Integer.valueOf(45), score.getConsumedTime());
		// The number passed to makeStorageString is appended straight to the type name
		// ("ONEPLAYER_TIME" + 2), and every field, the last one included, is followed by "~;~".
		assertEquals("ONEPLAYER_TIME2~;~1000~;~12~;~45~;~Ann~;~-~;~", score.makeStorageString(2));

		// The remote score reads the one-player fields plus each device's name and address, so
		// appending four more fields to the one-player string is enough to build one.
		TwoPlayerScoreOnOpenedRemote remote = new TwoPlayerScoreOnOpenedRemote(stored + "~;~Phone A~;~AA~;~Phone B~;~BB");
		TwoPlayerScoreOnOpenedRemote again = new TwoPlayerScoreOnOpenedRemote(remote.makeStorageString(0));
		assertEquals("Phone B", again.getPlayerTwoDeviceName());
		assertEquals("BB", again.getPlayerTwoMacAddress());
		assertEquals(remote.makeStorageString(0), again.makeStorageString(0));
		// The first key joins player one's name and address, then player two's; the second key
		// swaps the players, so the same two phones give matching keys from either side.
		assertEquals("Phone AAAPhone BBB", TwoPlayerScoreOnOpenedRemote.makeKey(again).getKey1());
		assertEquals("Phone BBBPhone AAA", TwoPlayerScoreOnOpenedRemote.makeKey(again).getKey2());
	}
}
