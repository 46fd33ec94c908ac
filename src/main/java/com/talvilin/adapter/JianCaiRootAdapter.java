/*
 * Lists category names from the list given to updateData. The row at selectedPosition is painted
 * in the selected text colour on white, and the other rows in the normal colour on transparent.
 * The selection is plain state: setSelectedPosition stores it without redrawing, so rows change
 * only when the list calls getView again, for instance after notifyDataSetChanged. Each row is a
 * single TextView that keeps its holder in the view tag.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.R;
import com.widget.MyListView;

import java.util.List;

/**
 * Category list of the 建材信息 tab: one row per material category name, the selected row
 * highlighted. The row is a TextView built in code.
 */
public class JianCaiRootAdapter extends BaseAdapter {
	Context context;
	private List<String> jianCaiLeiXing = null;
	/**
	 * Starts at 0, so the first category is highlighted before any selection is made; a value past
	 * the last row highlights no row.
	 */
	private int selectedPosition = 0;

	public JianCaiRootAdapter(Context context) {
		this.context = context;
	}

	public void updateData(List<String> list) {
		jianCaiLeiXing = list;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// Until updateData supplies a list there are no rows, so getView is never asked to read a
		// null list.
		return jianCaiLeiXing == null ? 0 : jianCaiLeiXing.size();
	}

	@Override
	public Object getItem(int position) {
		return jianCaiLeiXing.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		public TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 12dp converted to pixels: density 2 gives 24 px of padding on every side.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			holder = new ViewHolder();
			holder.textView = new TextView(context);
			holder.textView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			holder.textView.setGravity(Gravity.CENTER);
			holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			holder.textView.setPadding(padding, padding, padding, padding);
			convertView = holder.textView;
			convertView.setTag(holder);
		} else {
			// 列表正在测量时不渲染, 直接返回
			if (parent instanceof MyListView && ((MyListView) parent).isOnMeasure) {
				// Only recycled rows are skipped here; a row built in the branch above is always
				// bound.
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(jianCaiLeiXing.get(position));
		// 选中的类别：强调色文字、白色底
		if (position == selectedPosition) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.front_color_selected));
			holder.textView.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.textView.setTextColor(context.getResources().getColor(R.color.front_color));
			holder.textView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		return convertView;
	}
}
