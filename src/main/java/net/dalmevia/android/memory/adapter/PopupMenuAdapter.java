/*
 * Supplies the rows of a popup menu list, each row a text label plus an icon, inflated from layout
 * and view ids the caller passes in. The constructor takes the labels from
 * MemoryUtils.buildMenuItemsList, and they set the row count. getView matches each label to the
 * drawable at the same position.
 */
package net.dalmevia.android.memory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalmevia.android.memory.MemoryUtils;
import net.dalmevia.android.memory.languages.LanguageAdmin;

public class PopupMenuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Placeholder labels; the constructor always replaces them with the built list.
	 */
	private String[] menuItems = new String[] { "Valg1", "Valg 2" };
	private int imageResourceId;
	private int viewResourceId;
	private int textResourceId;
	private Drawable[] drawables;
	private MemoryUtils memoryUtils;

	public PopupMenuAdapter(Context context, int viewResourceId, int textResourceId, int imageResourceId, Drawable[] drawables, LanguageAdmin languageAdmin) {
		this.viewResourceId = viewResourceId;
		this.textResourceId = textResourceId;
		this.imageResourceId = imageResourceId;
		this.drawables = drawables;

		mInflater = LayoutInflater.from(context);
		memoryUtils = new MemoryUtils();
		menuItems = memoryUtils.buildMenuItemsList(languageAdmin);
	}

	@Override
	public int getCount() {
		// The row count follows the label list, so drawables must hold at least this many entries
		// or getView fails at the first missing position.
		return menuItems.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the label.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows are inflated and searched by id. Recycled rows reuse the holder stored in
		// their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(viewResourceId, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(textResourceId);
			holder.icon = (ImageView) convertView.findViewById(imageResourceId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(menuItems[position]);
		holder.icon.setImageDrawable(drawables[position]);

		return convertView;
	}

	static class ViewHolder {
		public TextView text;
		public ImageView icon;
	}


}
