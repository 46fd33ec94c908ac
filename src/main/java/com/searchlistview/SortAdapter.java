package com.searchlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the search list, sorted by index letter. The first row of each letter shows the letter
 * above its name. The row is built in code (a letter bar and a simple_list_item_1 style name).
 */
public class SortAdapter extends BaseAdapter {

	private List<SortModel> list = null;
	private Context mContext;

	/**
	 * The list may be null, which gives no rows until updateListView.
	 */
	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			float density = mContext.getResources().getDisplayMetrics().density;
			LinearLayout row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.VERTICAL);
			viewHolder = new ViewHolder();
			viewHolder.tvLetter = new TextView(mContext);
			viewHolder.tvLetter.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
			viewHolder.tvLetter.setTextColor(Color.DKGRAY);
			viewHolder.tvLetter.setPadding((int) (16 * density), (int) (2 * density), 0, (int) (2 * density));
			viewHolder.tvTitle = new TextView(mContext);
			viewHolder.tvTitle.setTextColor(Color.BLACK);
			viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			viewHolder.tvTitle.setMinHeight((int) (48 * density));
			viewHolder.tvTitle.setGravity(Gravity.CENTER_VERTICAL);
			viewHolder.tvTitle.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			row.addView(viewHolder.tvLetter, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			row.addView(viewHolder.tvTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			view = row;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		SortModel model = list.get(position);
		// The letter shows only on the first row of its section.
		if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(model.getName());
		return view;
	}

	/**
	 * The first row whose letter is the given character, or -1 when there is none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
