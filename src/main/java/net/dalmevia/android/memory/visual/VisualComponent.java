/*
 * Wraps a View. For grid image views it also records the grid size and cell position. Plain views
 * get position -1, no grid size and isImageView false.
 */
package net.dalmevia.android.memory.visual;

import android.view.View;

import net.dalmevia.android.memory.EGridSize;

public class VisualComponent {

	private EGridSize gridSize;
	private int position;
	private boolean isImageView;

	private View component;

	public VisualComponent(View component) {

		this.component = component;
		this.position = -1;
		this.isImageView = false;
	}


	public VisualComponent(View component, EGridSize gridSize, int position) {

		this.component = component;
		this.gridSize = gridSize;
		this.position = position;
		this.isImageView = true;
	}




	public View getComponent() {

		return component;
	}
}
