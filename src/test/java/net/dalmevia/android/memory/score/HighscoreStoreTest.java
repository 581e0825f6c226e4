/*
 * Tests HighscoreStore against the real high-score preference file, with 6 passed to its
 * constructor. One-player games are ranked on an attempts list and a time list apart; two-player
 * games on one device enter one openings list where a tie enters and leaves as a pair. Names are
 * attached later through the encoded rank returned at registration, and the lists are written,
 * read back by a fresh store and removed.
 */
package net.dalmevia.android.memory.score;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.dalmevia.android.memory.EGridSize;

@RunWith(RobolectricTestRunner.class)
public class HighscoreStoreTest {

	private static final EGridSize GRID = EGridSize.FOURXFOUR;
	private final SharedPreferences file = RuntimeEnvironment.getApplication().getSharedPreferences("highscores006", Context.MODE_PRIVATE);
	private final HighscoreStore store = new HighscoreStore(file, 6);
	private final HighscoreUtil util = new HighscoreUtil();

	private int onePlayer(int seconds, int attempts) {
		return store.registerHighScoreAndReturnNotificationStatusForOnePlayer(GRID, seconds, attempts);
	}

	private AbstractScore entry(EScoreType type, int index) {
		return store.getHighScoresForSingleDevice(GRID).getScoreAsAbstractScore(type, index);
	}

	@Test
	public void onePlayerGamesAreRankedByAttemptsAndByTimeApart() {
		// From this and the next case, encodeScore's third argument is the time rank and its
		// fourth the attempts rank.
		assertEquals(util.encodeScore(GRID, 0, 1, 1), onePlayer(60, 20));
		// Fewer attempts but slower: first on attempts, second on time.
		assertEquals(util.encodeScore(GRID, 0, 2, 1), onePlayer(90, 12));
		assertEquals(Integer.valueOf(12), entry(EScoreType.ONEPLAYER_OPENING, 0).getOpenings());
		assertEquals(Integer.valueOf(60), entry(EScoreType.ONEPLAYER_TIME, 0).getConsumedTime());
		// Eight more games bring each list to ten entries, the most it holds.
		for (int game = 0; game < 8; game++) {
			onePlayer(100 + game, 30 + game);
		}
		// Both lists are full: a worse game is not placed, a better one pushes the last out.
		assertEquals(0, onePlayer(500, 50));
		// 95 s is third behind 60 and 90; 25 attempts is third behind 12 and 20.
		assertEquals(util.encodeScore(GRID, 0, 3, 3), onePlayer(95, 25));
		assertNull(entry(EScoreType.ONEPLAYER_OPENING, 10));
		// Attempts now run 12, 20, 25, 30 to 36: the 37 was pushed out.
		assertEquals(Integer.valueOf(36), entry(EScoreType.ONEPLAYER_OPENING, 9).getOpenings());
	}

	private EncodedRankPair twoPlayers(int one, int two, long time) {
		return store.registerHighScoreTwoPlayerOpeningsOnSingleDevice(GRID, one, two, 80, time);
	}

	private int rank(int encoded) {
		return util.getTwoplayerOpeningRank(encoded);
	}

	@Test
	public void twoPlayersWithEqualOpeningsEnterAndLeaveTheListTogether() {
		EncodedRankPair ranks = twoPlayers(3, 5, 1000L);
		// More openings rank higher: 5 takes rank 1, 3 rank 2.
		assertEquals(2, rank(ranks.getEncodedRankPlayerOne()));
		assertEquals(1, rank(ranks.getEncodedRankPlayerTwo()));
		for (int game = 2; game <= 4; game++) {
			twoPlayers(6, 2, game * 1000L);
		}
		twoPlayers(4, 1, 5000L);
		// The list is now 6, 6, 6, 5, 4, 3, 2, 2, 2, 1, ten entries.
		assertEquals(Integer.valueOf(1), entry(EScoreType.TWOPLAYER_OPENING, 9).getOpenings());

		// A tie that beats both last entries enters as a pair; one that does not stays out.
		ranks = twoPlayers(4, 4, 6000L);
		// The two 4s go after the older 4 at ranks 6 and 7, pushing out the 1 and one 2.
		assertEquals(6, rank(ranks.getEncodedRankPlayerOne()));
		assertEquals(7, rank(ranks.getEncodedRankPlayerTwo()));
		assertEquals(entry(EScoreType.TWOPLAYER_OPENING, 5).getLogicalRank(), entry(EScoreType.TWOPLAYER_OPENING, 6).getLogicalRank());
		// 2 and 2 only equal the last two entries, so nothing enters.
		assertNull(twoPlayers(2, 2, 7000L));

		// A tied pair at the end leaves together when a better score comes, which takes one slot.
		twoPlayers(3, 3, 8000L);
		// The 3s pair replaces both 2s and sits last, after the older 3.
		assertEquals(8000L, entry(EScoreType.TWOPLAYER_OPENING, 9).getTimeOfScore().getTime());
		ranks = twoPlayers(7, 1, 9000L);
		assertEquals(1, rank(ranks.getEncodedRankPlayerOne()));
		// 7 ranks first; 1 is not placed, so its rank is 0.
		assertEquals(0, rank(ranks.getEncodedRankPlayerTwo()));
		assertEquals(Integer.valueOf(7), entry(EScoreType.TWOPLAYER_OPENING, 0).getOpenings());
		// The 3s pair left together, leaving nine entries ending with the first game's 3.
		assertEquals(1000L, entry(EScoreType.TWOPLAYER_OPENING, 8).getTimeOfScore().getTime());
		assertNull(entry(EScoreType.TWOPLAYER_OPENING, 9));
	}

	@Test
	public void namesAreSavedOnTheRankedEntriesAndTheListsSurviveASaveAndLoad() {
		// The encoded rank from registration locates the entries; a one-player name lands on both
		// lists.
		store.savePlayerName("Ann", "", onePlayer(60, 20));
		assertEquals("Ann", entry(EScoreType.ONEPLAYER_OPENING, 0).getPlayerOneName());
		assertEquals("Ann", entry(EScoreType.ONEPLAYER_TIME, 0).getPlayerOneName());
		EncodedRankPair ranks = store.registerHighScoreTwoPlayerOpeningsOnSingleDevice(EGridSize.FIVEXFIVE, 7, 5, 90);
		store.savePlayerName("Bob", "Cid", ranks.getEncodedRankPlayerOne());
		// 5 ranks 2 behind 7, so Cid's entry is index 1 with Bob second.
		store.savePlayerName("Cid", "Bob", ranks.getEncodedRankPlayerTwo());
		store.registerHighScoreTwoPlayerOpeningsOnRemoteDevices(GRID, 5, 3, 70, "Phone A", "AA", "Phone B", "BB");
		store.saveGamePreferencesToStorage(false);
		// An entry stored with empty names keeps its time and attempts.
		file.edit().putString("SIXXSIXONEPLAYER_TIME0", "ONEPLAYER_TIME0~;~1000~;~20~;~60~;~~;~~;~").commit();

		HighscoreStore loaded = new HighscoreStore(file, 6);
		loaded.loadHighscoresFromStorage();
		AbstractScore two = loaded.getHighScoresForSingleDevice(EGridSize.FIVEXFIVE).getScoreAsAbstractScore(EScoreType.TWOPLAYER_OPENING, 1);
		assertEquals("Cid", two.getPlayerOneName());
		assertEquals("Bob", two.getPlayerTwoName());
		assertEquals(Integer.valueOf(5), two.getOpenings());
		assertEquals("Ann", loaded.getHighScoresForSingleDevice(GRID).getScoreAsAbstractScore(EScoreType.ONEPLAYER_TIME, 0).getPlayerOneName());
		AbstractScore unnamed = loaded.getHighScoresForSingleDevice(EGridSize.SIXXSIX).getScoreAsAbstractScore(EScoreType.ONEPLAYER_TIME, 0);
		assertEquals(Integer.valueOf(60), unnamed.getConsumedTime());
		assertEquals(1000L, unnamed.getTimeOfScore().getTime());
		// The same two phones in the other order find the same list.
		AbstractScore[] remote = loaded.getHighScoresRemote(GRID).getAbstractScore(TwoPlayerScoreOnOpenedRemote.makeKey("Phone B", "BB", "Phone A", "AA"));
		assertEquals("Phone B", ((TwoPlayerScoreOnOpenedRemote) remote[1]).getPlayerOneDeviceName());
		assertEquals(1, loaded.makeHighscoreSummaryForRemoteDevices().size());
		// Nine single-device lists and one remote pair of phones are summarised.
		assertEquals(9, loaded.makeHighscoreSummaryForSingleDevice().size());

		loaded.saveGamePreferencesToStorage(true);
		loaded.removeHighscoresFromStructure();
		// After saving with true and removing, both the file and the store are empty.
		assertTrue(file.getAll().isEmpty());
		assertNull(loaded.getHighScoresForSingleDevice(GRID).getScoreAsAbstractScore(EScoreType.ONEPLAYER_OPENING, 0));
	}
}
