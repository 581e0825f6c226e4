/*
 * Tests GamePreferences against a real SharedPreferences file from the Robolectric application. It
 * covers a first load with defaults, a save and reload round trip, copying with clone, the grid
 * size table and the stored display metrics.
 */
package net.dalmevia.android.memory;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

	/**
	 * The tests read this store directly to check what GamePreferences wrote to it.
	 */
	private final SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("memoria1206", Context.MODE_PRIVATE);

	@Test
	public void aFirstLoadWritesTheDefaultsAndLaterLoadsReadWhatWasSaved() {
		GamePreferences preferences = new GamePreferences(store);
		preferences.loadGamePreferencesFromStorage();
		assertTrue(preferences.isViewPairAttempts());
		assertTrue(preferences.isViewConsumedTime());
		assertTrue(preferences.shouldDisplayIntro());
		assertFalse(preferences.isFailOnStartup());
		// The first load from an empty store returns the defaults and also writes them back, as
		// these raw reads show.
		assertEquals("gameSizeFourFour", store.getString("gameSizePreference", null));
		assertEquals("", store.getString("gameLanguagePreference", null));

		preferences.setGridSize("gameSizeSixSix");
		preferences.setViewConsumedTime(false);
		preferences.setLanguage("nor");
		preferences.saveGamePreferencesToStorage();
		GamePreferences loaded = new GamePreferences(store);
		loaded.loadGamePreferencesFromStorage();
		// Equality covers the changed grid, time flag and language, so the reload restored all
		// three.
		assertEquals(preferences, loaded);
		assertEquals(36, loaded.getNumberOfCells());
		assertFalse(loaded.isViewConsumedTime());

		// A null store is enough here, because clone copies from another instance, not from
		// storage.
		GamePreferences copy = new GamePreferences(null);
		copy.clone(loaded);
		assertEquals(loaded, copy);
	}

	@Test
	public void theGridSizeSetsTheCellsAndTheViewNames() {
		GamePreferences preferences = new GamePreferences(null);
		// Without any load the grid is 4x4, which has 16 cells.
		assertEquals(16, preferences.getNumberOfCells());
		// Each row gives a grid name, its cell count and its view name prefix. Five by five has 24
		// cells, and an unknown name yields -1 cells and a placeholder prefix.
		String[][] sizes = {{"gameSizeFourFour", "16", "imageViewFourFour"}, {"gameSizeFiveFive", "24", "imageViewFiveFive"}, {"gameSizeSixSix", "36", "imageViewSixSix"}, {"4x4", "-1", " Game Type Undecided"}};
		for (String[] size : sizes) {
			preferences.setGridSize(size[0]);
			assertEquals(Integer.parseInt(size[1]), preferences.getNumberOfCells());
			assertEquals(size[2], preferences.getImageViewNamePrefix());
		}
	}

	@Test
	public void displayMetricsAreStoredOnceAndTheLargestGridIsReadFromThem() {
		GamePreferences preferences = new GamePreferences(store);
		preferences.loadGamePreferencesFromStorage();
		// Until metrics are stored, the largest supported grid is 0.
		assertEquals(0, preferences.getMaximumSupportedGridSize(new MemoryUtils()));
		// Storing 480 by 800 pixels at density 1 makes 6 the largest grid.
		preferences.assureExists(160, 1f, 480, 800, "eng");
		assertEquals(480, store.getInt("xPixels", 0));
		assertEquals(6, preferences.getMaximumSupportedGridSize(new MemoryUtils()));

		// Known metrics and the same language write nothing; a new language is written.
		preferences.assureExists(320, 2f, 1080, 1920, "eng");
		assertEquals(480, store.getInt("xPixels", 0));
		preferences.assureExists(320, 2f, 1080, 1920, "spa");
		// A new language rewrites the metrics as well, so 1080 replaces 480.
		assertEquals(1080, store.getInt("xPixels", 0));
		assertEquals("spa", store.getString("gameLanguagePreference", null));
	}
}
