/*
 * Tests DemoPlayer's choice of cells and its memory of opened images on boards where every image
 * sits on exactly two cells. The strategy is a static field shared by every player, so each test
 * sets it and the @After method puts RANDOM back for the tests that follow. One test checks the
 * order of picks for each strategy; the other checks how opened cells are remembered, paired and
 * removed.
 */
package net.dalmevia.android.memory.demo;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.ImagePair;
import net.dalmevia.android.memory.MemoryImage;

public class DemoPlayerTest {

	/** Cell c shows image c % 8, so cells c and c + 8 are a pair. */
	private static Map<Integer, MemoryImage> board(int cells) {
		Map<Integer, MemoryImage> board = new HashMap<Integer, MemoryImage>();
		for (int c = 0; c < cells; c++) {
			// The modulus is half the cell count: 8 for 16 cells, so cells 3 and 11 both show
			// resource 103; 12 for 24 cells, so cell 5 pairs with 17.
			board.put(c, new MemoryImage("image" + (c % (cells / 2)), 100 + c % (cells / 2)));
		}
		return board;
	}

	private static List<Integer> picks(DemoPlayer player, int count) {
		List<Integer> picks = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			picks.add(player.getNextRandomNumber());
		}
		return picks;
	}

	@After
	public void defaultStrategy() {
		DemoPlayer.ePlayerStrategy = EPlayerStrategy.RANDOM;
	}

	@Test
	public void eachStrategyPicksEveryCellOnceInItsOwnOrderAndThenStartsAgain() {
		DemoPlayer.ePlayerStrategy = EPlayerStrategy.LINEAR;
		List<Integer> linear = picks(new DemoPlayer(EGridSize.FOURXFOUR, board(16)), 17);
		// LINEAR runs 0 to 15 and wraps back to 0 on the seventeenth pick.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 0), linear);

		DemoPlayer.ePlayerStrategy = EPlayerStrategy.PERFECT;
		Map<Integer, MemoryImage> board = board(16);
		List<Integer> perfect = picks(new DemoPlayer(EGridSize.FOURXFOUR, board), 16);
		for (int i = 0; i < 16; i += 2) {
			// PERFECT picks in pairs: picks 2k and 2k + 1 show the same image.
			assertEquals(board.get(perfect.get(i)).getResourceid(), board.get(perfect.get(i + 1)).getResourceid());
		}

		DemoPlayer.ePlayerStrategy = EPlayerStrategy.RANDOM;
		List<Integer> random = picks(new DemoPlayer(EGridSize.FIVEXFIVE, board(24)), 24);
		List<Integer> sorted = new ArrayList<Integer>(random);
		java.util.Collections.sort(sorted);
		// Sorted, the 24 RANDOM picks are 0 to 23, so each cell comes once.
		for (int i = 0; i < 24; i++) {
			assertEquals(Integer.valueOf(i), sorted.get(i));
		}
	}

	@Test
	public void theDemoRemembersOpenedImagesAndFindsTheirPartners() throws Exception {
		Map<Integer, MemoryImage> board = board(16);
		DemoPlayer player = new DemoPlayer(EGridSize.FOURXFOUR, board);
		player.add(3, board.get(3));
		player.add(5, board.get(5));
		// Cells 3 and 5 show images 3 and 5, so no pair exists yet and 3 has no partner, -1.
		assertNull(player.getSimilarImages());
		assertEquals(-1, player.anotherSimilarImageAtDifferentPositions(3));

		player.add(11, board.get(11));
		// Cell 11 shows image 3 too, so it is found as 3's partner.
		assertEquals(11, player.anotherSimilarImageAtDifferentPositions(3));
		ImagePair pair = player.getSimilarImages();
		assertEquals(board.get(3).getResourceid(), pair.getImage1().getResourceid());
		assertEquals(Arrays.asList(3, 11), Arrays.asList(Math.min(pair.getKey1(), pair.getKey2()), Math.max(pair.getKey1(), pair.getKey2())));

		assertTrue(player.removeImageFromStructure(3));
		assertFalse(player.isImageInStructure(3));
		assertNull(player.getSimilarImages());
		try {
			// Once cell 3 is removed, asking for its partner throws.
			player.anotherSimilarImageAtDifferentPositions(3);
			fail();
		} catch (Exception expected) {
		}
	}
}
