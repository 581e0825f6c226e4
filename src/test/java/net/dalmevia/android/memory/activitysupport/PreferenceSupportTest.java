/*
 * Checks that makeGridSizeKeyValue offers 4x4 first and then the sizes up to the given one, at
 * most three: 7 and 6 give three, 5 two, 4 and 0 one.
 */
package net.dalmevia.android.memory.activitysupport;

import static org.junit.Assert.*;

import org.junit.Test;

public class PreferenceSupportTest {

	@Test
	public void eachGridSizeOffersTheSizesUpToItAndAtLeastFourByFour() {
		int[][] offered = {{7, 3}, {6, 3}, {5, 2}, {4, 1}, {0, 1}};
		for (int[] size : offered) {
			GenericPair<CharSequence[], CharSequence[]> pair = PreferenceSupport.makeGridSizeKeyValue(size[0]);
			assertEquals(size[1], pair.getA().length);
			assertEquals(size[1], pair.getB().length);
			assertEquals("4x4", pair.getA()[0]);
			assertEquals("gameSizeFourFour", pair.getB()[0]);
		}
		assertEquals("gameSizeSixSix", PreferenceSupport.makeGridSizeKeyValue(6).getB()[2]);
	}
}
