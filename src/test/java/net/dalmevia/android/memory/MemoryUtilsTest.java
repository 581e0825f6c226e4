package net.dalmevia.android.memory;

import static org.junit.Assert.*;

import org.junit.Test;

public class MemoryUtilsTest {

	private final MemoryUtils utils = new MemoryUtils();

	@Test
	public void theLargestGridIsTheSmallerOfTheGridAndTheControlsEstimate() {
		// The game passes height first: 470 x 320 at density 1 fits 4, 800 x 480 fits 6.
		assertEquals(4, utils.getMaximumGridSize(470, 320, 1f, 77));
		assertEquals(6, utils.getMaximumGridSize(800, 480, 1f, 77));
		// 1920 x 1080 at density 3: 6 by the grid alone, 8 beside the controls.
		assertEquals(6, utils.getMaximumGridSize(1080, 1920, 3f, 60));
		// A wide, low display is limited by the controls estimate.
		assertEquals(3, utils.getMaximumGridSize(400, 380, 1f, 77));
		assertEquals(2, utils.getMaximumGridSize(300, 200, 1f, 77));
		assertEquals(0, utils.getMaximumGridSize(0, 320, 1f, 77));
		assertEquals(0, utils.getMaximumGridSize(470, 320, 0f, 77));
	}

	@Test
	public void gridSizeAndLanguageNamesAreTranslated() {
		assertEquals(4, utils.convertGridSizeFromStringToInt("gameSizeFourFour"));
		assertEquals(5, utils.convertGridSizeFromStringToInt("gameSizeFiveFive"));
		assertEquals(6, utils.convertGridSizeFromStringToInt("gameSizeSixSix"));
		assertEquals(-1, utils.convertGridSizeFromStringToInt("4x4"));
		String[] codes = utils.getIso3LanguagesCodesSupportedInGame();
		String[] names = utils.getLanguageFullTextKeys();
		for (int i = 0; i < codes.length; i++) {
			assertEquals(names[i], utils.getLanguageForIso3Code(codes[i]));
		}
		assertEquals("", utils.getLanguageForIso3Code("deu"));
	}
}
