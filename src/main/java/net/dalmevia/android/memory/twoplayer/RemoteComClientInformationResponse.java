/*
 * Collects what client information chunks carry: the grid size, the image names and whether end of
 * transmission was seen. One instance can be filled across several messages.
 */
package net.dalmevia.android.memory.twoplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteComClientInformationResponse {
	private int gridSize;
	private List<String> imageNames = new ArrayList<String>();

	public RemoteComClientInformationResponse() {
		eot = false;
	}

	private boolean eot;

	public int getGridSize() {
		return gridSize;
	}

	public void setGridSize(int gridSize) {
		this.gridSize = gridSize;
	}

	public List<String> getImageNames() {
		return imageNames;
	}

	/**
	 * Only the name is kept; the position argument is ignored.
	 */
	public void addImage(String imageName, Integer gridPosition) {
		imageNames.add(imageName);
	}

	public void sortImageNames() {
		Collections.sort(imageNames);
	}

	public boolean isEOT() {
		return eot;
	}

	public void setEOT(boolean eot) {
		this.eot = eot;
	}
}
