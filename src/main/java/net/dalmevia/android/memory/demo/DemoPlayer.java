/*
 * Plays memory cells automatically for a demo. At construction it fixes the order in which cell
 * positions will be picked, using the static strategy current at that moment, and
 * getNextRandomNumber hands that order out cyclically. Opened images are recorded with add.
 * getSimilarImages and anotherSimilarImageAtDifferentPositions search the recorded images for
 * equal resource ids so that a matching pair can be chosen, and removeImageFromStructure and
 * isImageInStructure maintain that record.
 */
package net.dalmevia.android.memory.demo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.dalmevia.android.memory.EGridSize;
import net.dalmevia.android.memory.ImagePair;
import net.dalmevia.android.memory.MemoryImage;

public class DemoPlayer {

	/**
	 * Read only in the constructor, so changing it affects DemoPlayers created afterwards, not
	 * existing ones.
	 */
	public static EPlayerStrategy ePlayerStrategy = EPlayerStrategy.RANDOM;

	private Map<Integer, MemoryImage> imageExcerpt;

	/**
	 * Stays 16 when the grid size matches none of the switch cases.
	 */
	private int numberOfCells = 16;

	private final int VALUE_UNSELECTED = 0;
	private final int VALUE_SELECTED = 1;

	private int[] randomCellPickValues;
	private int randomGeneratedNumbers = 0;
	private int randomNumberIndex = 0;

	private int[] selectedHelperValues;

	private Map<Integer, MemoryImage> selectedImages;

	public DemoPlayer(EGridSize gridSize, Map<Integer, MemoryImage> imageExcerpt) {
		this.imageExcerpt = imageExcerpt;
		this.selectedImages = new HashMap<Integer, MemoryImage>();

		switch (gridSize) {
			case FOURXFOUR:
				numberOfCells = 16;
				break;
			case FIVEXFIVE:
				numberOfCells = 24;
				break;
			case SIXXSIX:
				numberOfCells = 36;
				break;
		}

		// Both arrays start all zero, which equals VALUE_UNSELECTED, so the random fill sees every
		// position as free.
		randomCellPickValues = new int[numberOfCells];
		selectedHelperValues = new int[numberOfCells];

		switch (ePlayerStrategy) {
			case RANDOM:
				fillRandomCellPickArray();
				break;
			case LINEAR:
				fillLinearCellPickArray();
				break;
			case PERFECT:
				fillPerfectCellPickArray();
				break;
		}
	}

	public boolean isImageInStructure(int i1) {
		return selectedImages.get(i1) != null;
	}

	public boolean removeImageFromStructure(int i1) {
		return selectedImages.remove(i1) != null;


	}

	public void add(int position, MemoryImage image) {
		selectedImages.put(position, image);
	}

	/**
	 * Compares every recorded pair in both orders and keeps the last match found, so when
	 * positions 2 and 7 share a resource id, either one may come first in the result. Returns null
	 * when no two recorded images share an id. Pairs whose images are equal by equals are skipped.
	 */
	public ImagePair getSimilarImages() {
		Set<Integer> keySet1 = selectedImages.keySet();
		Set<Integer> keySet2 = selectedImages.keySet();

		ImagePair imagePair = null;

		for (Integer k1 : keySet1) {
			MemoryImage image1 = selectedImages.get(k1);

			for (Integer k2 : keySet2) {
				MemoryImage image2 = selectedImages.get(k2);

				if (!image1.equals(image2)) {

					if (image1.getResourceid() == image2.getResourceid()) {
						imagePair = new ImagePair(image1, image2, k1, k2);
					}
				}
			}
		}

		return imagePair;
	}

	/**
	 *
	 * @param imageIndex1 index til bilde som det skjekkes om finnes tilsvarende øvrige posisjoner
	 * @return -1 om ingen posisjoner. ellers position (collidingIndex).
	 * @throws Exception if no image is stored at imageIndex1
	 */
	public int anotherSimilarImageAtDifferentPositions(int imageIndex1) throws Exception {
		MemoryImage image1 = selectedImages.get(imageIndex1);

		if (image1 == null) {
			throw new Exception("image1 null");
		}

		// Scans positions in ascending order and returns the first other match. With equal ids at
		// positions 3 and 9, asking for 3 gives 9 and asking for 9 gives 3.
		for (int i=0; i < numberOfCells; i++) {
			MemoryImage image2 = selectedImages.get(i);
			if (image2 != null) {
				if (image1.getResourceid() == image2.getResourceid()) {
					if (imageIndex1 != i) {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/*debugging*/
	public int getRandomGeneratedNumbers() {
		return randomGeneratedNumbers;
	}

	/**
	 * Cycles through the pick order: after the last position is returned the index wraps, so with
	 * 16 cells the 17th call returns the first value again.
	 */
	public int getNextRandomNumber() {
		int nextNumber = randomCellPickValues[randomNumberIndex];

		randomNumberIndex++;

		if (randomNumberIndex >= numberOfCells) {
			randomNumberIndex = 0;
		}

		return nextNumber;
	}

	private void fillRandomCellPickArray() {
		Random rnd = new Random();
		int n = 0;
		boolean letItWoop = true;

		randomGeneratedNumbers = 0;

		/*draw until every cell position has been picked once*/
		while (letItWoop) {
			// A draw that hits an already used position is discarded but still counted.
			// randomGeneratedNumbers therefore ends at numberOfCells or more, and the array ends
			// as a permutation of all positions.
			int value = rnd.nextInt(numberOfCells);
			randomGeneratedNumbers++;

			if (selectedHelperValues[value] == VALUE_UNSELECTED) {
				selectedHelperValues[value] = VALUE_SELECTED;
				randomCellPickValues[n] = value;
				n++;
			}

			if (n >= numberOfCells) {
				letItWoop = false;
			}
		}
	}

	private void fillLinearCellPickArray() {
		for (int i=0; i < numberOfCells; i++) {
			randomCellPickValues[i] = i;
		}
	}

	/**
	 * Orders the cell positions by image resource id, so that equal images are picked one after another.
	 */
	private void fillPerfectCellPickArray() {
		for (int i=0; i < numberOfCells; i++) {
			randomCellPickValues[i] = i;
		}

		insertionSortOnImageId(randomCellPickValues);
	}

	/**
	 * Sorts positions by ascending resource id, looking each position up in imageExcerpt, which
	 * therefore needs an image for every position. The strict less-than keeps equal ids in
	 * position order: ids 7, 3, 7, 3 at positions 0 to 3 give the order 1, 3, 0, 2.
	 */
	private void insertionSortOnImageId(int[] cellPosition) {
		if (cellPosition == null) {
			return;
		}

		for (int t=1; t < cellPosition.length; t++) {
			int key = cellPosition[t];

			int i;
			if (key != 0) {

				int iKey = imageExcerpt.get(key).getResourceid();
				for (i=t; i > 0 && iKey < imageExcerpt.get(cellPosition[i-1]).getResourceid(); i--) {
					cellPosition[i] = cellPosition[i-1];
				}
				cellPosition[i] = key;
			} else {
				break;
			}
		}
	}
}
