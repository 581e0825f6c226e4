/*
 * Builds the option lists for a grid size choice, capped by the largest grid the caller allows, as
 * a pair of display entries and stored values.
 */
package net.dalmevia.android.memory.activitysupport;

import net.dalmevia.android.memory.Constants;

public class PreferenceSupport {

	/**
	 * Entries go first in the pair and values second, and the two arrays are index-aligned. A
	 * gridSize of 6 or more offers 4x4, 5x5 and 6x6. Exactly 5 offers 4x4 and 5x5. Anything else,
	 * including zero or a negative number, offers only 4x4.
	 */
	public static GenericPair<CharSequence[], CharSequence[]> makeGridSizeKeyValue(int gridSize) {

		CharSequence[] entries;
		CharSequence[] entryValues;
		GenericPair<CharSequence[], CharSequence[]> pair;

		if (gridSize >= 6) {
			entries = new String[] {Constants.GAME_TYPE_FOUR_FOUR_KEY, Constants.GAME_TYPE_FIVE_FIVE_KEY, Constants.GAME_TYPE_SIX_SIX_KEY};
			entryValues = new String[] {Constants.GAME_TYPE_FOUR_FOUR_VALUE, Constants.GAME_TYPE_FIVE_FIVE_VALUE, Constants.GAME_TYPE_SIX_SIX_VALUE};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		} else if (gridSize == 5) {
			entries = new String[] {Constants.GAME_TYPE_FOUR_FOUR_KEY, Constants.GAME_TYPE_FIVE_FIVE_KEY};
			entryValues = new String[] {Constants.GAME_TYPE_FOUR_FOUR_VALUE, Constants.GAME_TYPE_FIVE_FIVE_VALUE};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		} else {
			entries = new String[] {Constants.GAME_TYPE_FOUR_FOUR_KEY};
			entryValues = new String[] {Constants.GAME_TYPE_FOUR_FOUR_VALUE};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		}

		return pair;
	}
}
