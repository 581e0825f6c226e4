/*
 * Indexes views by their resource id so they can be looked up again by id. Grid image views are
 * stored with their grid size and position. Null views are ignored.
 */
package net.dalmevia.android.memory.visual;

import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import net.dalmevia.android.memory.EGridSize;

public class VisualComponentRegister {

	Map<Integer, VisualComponent> vcrList = new HashMap<>();






	public void addComponent(View component) {

		if (component == null) {

			return;
		}

		VisualComponent vc = new VisualComponent(component);
		int idResource = component.getId();
		// A later view with the same id replaces the earlier entry, and all views without an id
		// share the key View.NO_ID.
		vcrList.put(idResource, vc);
	}




	public void addImageViewForGrid(ImageView iv, EGridSize gridSize, int position) {

		if (iv == null) {

			return;
		}

		VisualComponent vc = new VisualComponent(iv, gridSize, position);
		int idResource = iv.getId();
		vcrList.put(idResource, vc);
	}








	/**
	 * Returns null when no view was registered under this id.
	 */
	public View getViewForResourceId(final int idResource) {

		VisualComponent registeredObject = vcrList.get(idResource);

		if (registeredObject != null) {

			return registeredObject.getComponent();
		}


		return null;
	}


}
