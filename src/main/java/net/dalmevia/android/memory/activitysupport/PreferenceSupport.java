package net.dalmevia.android.memory.activitysupport;

/**
 * Builds the grid size choices a device may offer, as two parallel arrays of labels and stored
 * values.
 */
public class PreferenceSupport {

	public static GenericPair<CharSequence[], CharSequence[]> makeGridSizeKeyValue(int gridSize) {

		CharSequence[] entries;
		CharSequence[] entryValues;
		GenericPair<CharSequence[], CharSequence[]> pair;

		// Each branch keeps labels and values at matching indexes. A size of 6 or more offers all
		// three; 5 offers two; any other value, including zero or negatives, offers only 4x4.
		if (gridSize >= 6) {
			entries = new String[] {"4x4", "5x5", "6x6"};
			entryValues = new String[] {"gameSizeFourFour", "gameSizeFiveFive", "gameSizeSixSix"};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		} else if (gridSize == 5) {
			entries = new String[] {"4x4", "5x5"};
			entryValues = new String[] {"gameSizeFourFour", "gameSizeFiveFive"};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		} else {
			entries = new String[] {"4x4"};
			entryValues = new String[] {"gameSizeFourFour"};
			pair = new GenericPair<CharSequence[], CharSequence[]>(entries, entryValues);
		}

		return pair;
	}
}
