/*
 * Tests ImageOrganizer on a 4x4 board of real ImageViews registered in a VisualComponentRegister.
 * It covers random one-player deals, mapping cells to view IDs and checking whether a board is all
 * open or all closed. It also covers the two-phone deal, where the server picks from names both
 * phones know and the client resolves those names to its own drawables.
 */
package net.dalmevia.android.memory;

import static org.junit.Assert.*;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.dalmevia.android.memory.visual.VisualComponentRegister;
import no.dalmevia.j2me.android.memory.R;

@RunWith(RobolectricTestRunner.class)
public class ImageOrganizerTest {

	private VisualComponentRegister vcr;
	private ImageOrganizer organizer;

	@Before
	public void board() throws Exception {
		// Rebuilt before every test, so each test starts from 16 fresh views.
		vcr = new VisualComponentRegister();
		for (int cell = 0; cell < 16; cell++) {
			ImageView view = new ImageView(RuntimeEnvironment.getApplication());
			// Reflection looks up the ID field named for cell + 1, so cell 0 gets
			// imageViewFourFour1 and cell 15 gets imageViewFourFour16.
			view.setId(R.id.class.getField("imageViewFourFour" + (cell + 1)).getInt(null));
			vcr.addImageViewForGrid(view, EGridSize.FOURXFOUR, cell);
		}
		organizer = new ImageOrganizer(vcr);
	}

	@Test
	public void eachPickedCardImageLiesOnExactlyTwoCellsMappedToTheirViews() {
		// Asking for 8 pairs fills all 16 cells.
		Map<Integer, MemoryImage> board = organizer.excerptImages(8);
		assertEquals(16, board.size());
		Map<String, Integer> count = new HashMap<String, Integer>();
		for (int cell = 0; cell < 16; cell++) {
			String name = board.get(cell).getName();
			// Every name starts with one of eight category prefixes, and the map counts how often
			// each name was dealt.
			assertTrue(name, name.matches("(mis|nat|his|jew|fin|spo|toy|ele)_.*"));
			count.put(name, count.containsKey(name) ? count.get(name) + 1 : 1);
		}
		assertEquals(8, count.size());
		// Eight different names, each dealt exactly twice.
		assertEquals(new HashSet<Integer>(Arrays.asList(2)), new HashSet<Integer>(count.values()));
		// 112 pairs is more than the 111 images there are, so the deal yields null.
		assertNull(organizer.excerptImages(112));

		assertTrue(organizer.mapImageViewResourceIdIntoStructure(board, "imageViewFourFour"));
		assertEquals(R.id.imageViewFourFour1, board.get(0).getImageViewResourceId());
		assertEquals(R.id.imageViewFourFour16, board.get(15).getImageViewResourceId());
		// Position 6 is the seventh cell, so its view is imageViewFourFour7. Position 16 lies past
		// the last cell.
		assertEquals(R.id.imageViewFourFour7, organizer.findImageViewForPosition(6, board, "imageViewFourFour").getId());
		assertNull(organizer.findImageViewForPosition(16, board, "imageViewFourFour"));
		// A 4-pair board has 8 cells but 16 views are registered, and mapping it reports false.
		assertFalse(organizer.mapImageViewResourceIdIntoStructure(organizer.excerptImages(4), "imageViewFourFour"));
	}

	@Test
	public void boardsOpenAndCloseAsAWhole() {
		Map<Integer, MemoryImage> board = organizer.excerptImages(8);
		organizer.mapImageViewResourceIdIntoStructure(board, "imageViewFourFour");
		assertTrue(organizer.areAllClosed(board));
		// One open card makes the board neither all closed nor all opened.
		board.get(3).setOpen(true);
		assertFalse(organizer.areAllClosed(board));
		assertFalse(organizer.areAllOpened(board));
		for (MemoryImage image : board.values()) {
			image.setOpen(true);
		}
		assertTrue(organizer.areAllOpened(board));
	}

	@Test
	public void theServerDealsFromTheCommonNamesAndTheClientFindsItsOwnImages() {
		List<String> client = new ArrayList<String>(Arrays.asList("nat_swan_black", "unknown_image", "mis_zebra", "nat_swan_black", "toy_robot", "spo_medal_gold", "his_norron", "fin_currency_yen", "jew_safir_blue_round", "mis_music"));
		// The unknown name is dropped, the duplicate swan counts once and the rest come back
		// sorted, so 10 names become 8.
		List<String> common = organizer.findAllCommonImages(client);
		assertEquals(Arrays.asList("fin_currency_yen", "his_norron", "jew_safir_blue_round", "mis_music", "mis_zebra", "nat_swan_black", "spo_medal_gold", "toy_robot"), common);
		// A null list gives back the same eight names as the previous call.
		assertEquals(common, organizer.findAllCommonImages(null));

		// The server deals 8 pairs from the common names only.
		Map<Integer, MemoryImage> board = organizer.excerptServerImages(8, common);
		assertEquals(16, board.size());
		Map<String, Integer> count = new HashMap<String, Integer>();
		for (MemoryImage image : board.values()) {
			assertTrue(common.contains(image.getName()));
			count.put(image.getName(), count.containsKey(image.getName()) ? count.get(image.getName()) + 1 : 1);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(2)), new HashSet<Integer>(count.values()));
		// With no common names there is no deal: the result is an empty map, not null.
		assertTrue(organizer.excerptServerImages(8, null).isEmpty());

		Map<Integer, MemoryImage> received = new HashMap<Integer, MemoryImage>();
		// The received images carry names only, and excerptClientImages fills in this phone's
		// drawable for each one.
		received.put(0, new MemoryImage("toy_robot", -1));
		received.put(1, new MemoryImage("mis_zebra", -1));
		organizer.excerptClientImages(1, received);
		assertEquals(R.drawable.toy_robot, received.get(0).getResourceid());
		assertEquals(R.drawable.mis_zebra, received.get(1).getResourceid());
	}

	@Test
	public void theClientOffersOneHundredDifferentImages() {
		// 100 names drawn from the 111 without repeats, all of them real image names.
		List<String> names = organizer.findRandomLimitedNumberOfImages(100);
		assertEquals(100, new HashSet<String>(names).size());
		assertTrue(organizer.findAllImageNamesSortedOnName().containsAll(names));
		assertEquals(111, organizer.findAllImageNamesSortedOnName().size());
	}
}
