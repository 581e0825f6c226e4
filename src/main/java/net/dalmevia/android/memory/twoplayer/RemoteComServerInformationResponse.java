/*
 * Holds a parsed server image excerpt: the grid size, and the images keyed by grid position.
 */
package net.dalmevia.android.memory.twoplayer;

import java.util.HashMap;
import java.util.Map;

import net.dalmevia.android.memory.MemoryImage;

public class RemoteComServerInformationResponse {
	private int gridSize;
	private Map<Integer, MemoryImage> images = new HashMap<Integer,
		MemoryImage>();

	public int getGridSize() {
		return gridSize;
	}

	public void setGridSize(int gridSize) {
		this.gridSize = gridSize;
	}

	public Map<Integer, MemoryImage> getImages() {
		return images;
	}

	/**
	 * Putting a second image at the same position replaces the first.
	 */
	public void putImage(String imageName, Integer gridPosition) {
		images.put(gridPosition, new MemoryImage(imageName,-1));
	}
}
