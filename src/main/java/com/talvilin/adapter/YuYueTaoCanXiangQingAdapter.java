/*
 * Renders a package booking detail list from YuYueTaoCanXiangQing entries. Each entry carries its
 * own layout type from 1 to 4: package title, three-column item, personal package title, or
 * two-column item. updateData replaces the list and triggers a redraw. getItemViewType maps each
 * entry's type to 0–3 for recycling, and getView inflates or reuses the matching layout, then
 * binds the texts. Item rows alternate two background colours by their absolute list position.
 * Recycled rows are not rebound while a MyListView parent is measuring.
 */
package com.talvilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvilin.R;
import com.talvilin.fuzhu.YuYueTaoCanXiangQing;
import com.widget.MyListView;

import java.util.List;

/**
 * 预约 套餐 详情
 */
public class YuYueTaoCanXiangQingAdapter extends BaseAdapter {
	/**
	 * These must match YuYueTaoCanXiangQing.getLayoutType(); getItemViewType subtracts 1, so valid
	 * entries use 1 to 4.
	 */
	public static final int VALUE_TAOCAN_TITLE = 1;
	public static final int VALUE_CONTEXT = 2;
	public static final int VALUE_GEXINGBAO_TITLE = 3;
	public static final int VALUE_CONTEXT1 = 4;
	LayoutInflater inflater = null;
	private List<YuYueTaoCanXiangQing> yuYueTaoCanXiangQingList = null;
	Context context;

	public YuYueTaoCanXiangQingAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The list is stored as given and read on every later getCount, getItem and getView call.
	 */
	public void updateData(List<YuYueTaoCanXiangQing> yuYueTaoCanXiangQingList) {
		this.yuYueTaoCanXiangQingList = yuYueTaoCanXiangQingList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// No list yet means no rows.
		return yuYueTaoCanXiangQingList != null ? yuYueTaoCanXiangQingList
				.size() : 0;
	}

	@Override
	public YuYueTaoCanXiangQing getItem(int position) {
		// Returns the entry itself, or null before updateData has supplied a list.
		if (yuYueTaoCanXiangQingList != null) {
			return yuYueTaoCanXiangQingList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolderTaoCanTitle {
		TextView smalltitle;
		TextView title;
		TextView yuyueNums;
	}

	/**
	 * Has no fields because the personal package title layout binds no data, but it is still set
	 * as the tag.
	 */
	public class ViewHolderGeXingBaoTitle {

	}

	public class ViewHolderContext {
		TextView xiangmu;
		TextView danjia;
		TextView beizhu;
	}

	public class ViewHolderContext1 {
		TextView xiangmu;
		TextView beizhu;
	}

	@Override
	public int getItemViewType(int position) {
		// No null check here: the list asks only for positions below getCount, which is 0 while
		// the list is null.
		return yuYueTaoCanXiangQingList.get(position).getLayoutType() - 1;
	}

	@Override
	public int getViewTypeCount() {
		// One recycle pool for each of the four layouts, numbered 0 to 3.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (yuYueTaoCanXiangQingList == null) {
			return null;
		}

		YuYueTaoCanXiangQing yuYueTaoCan = yuYueTaoCanXiangQingList
				.get(position);
		if (yuYueTaoCan == null) {
			return null;
		}

		// The switches below use this raw 1–4 value, not the 0–3 value from getItemViewType.
		int layoutType = yuYueTaoCan.getLayoutType();
		ViewHolderTaoCanTitle holderTaoCanTitle = null;
		ViewHolderContext holderContext = null;
		ViewHolderContext1 holderContext1 = null;
		ViewHolderGeXingBaoTitle holderGeXingBaoTitle = null;
		if (convertView == null) {
			// Each layout gets its own holder, stored as the view's tag so later reuse can skip
			// findViewById.
			switch (layoutType) {
			case VALUE_TAOCAN_TITLE:
				holderTaoCanTitle = new ViewHolderTaoCanTitle();
				convertView = inflater.inflate(
						R.layout.listview_yuyue_taocan_title, parent, false);
				holderTaoCanTitle.title = (TextView) convertView
						.findViewById(R.id.title);
				holderTaoCanTitle.smalltitle = (TextView) convertView
						.findViewById(R.id.smallTitle);
				convertView.setTag(holderTaoCanTitle);
				break;
			case VALUE_GEXINGBAO_TITLE:
				holderGeXingBaoTitle = new ViewHolderGeXingBaoTitle();
				convertView = inflater.inflate(
						R.layout.listview_yuyue_gexingbao_title, parent, false);
				convertView.setTag(holderGeXingBaoTitle);
				break;
			case VALUE_CONTEXT:
				holderContext = new ViewHolderContext();
				convertView = inflater.inflate(
						R.layout.listview_yuyue_context, parent, false);
				holderContext.xiangmu = (TextView) convertView
						.findViewById(R.id.xiangmu);
				holderContext.danjia = (TextView) convertView
						.findViewById(R.id.danjia);
				holderContext.beizhu = (TextView) convertView
						.findViewById(R.id.beizhu);
				convertView.setTag(holderContext);
				break;
			case VALUE_CONTEXT1:
				holderContext1 = new ViewHolderContext1();
				convertView = inflater.inflate(
						R.layout.listview_yuyue_context1, parent, false);
				holderContext1.xiangmu = (TextView) convertView
						.findViewById(R.id.xiangmu);
				holderContext1.beizhu = (TextView) convertView
						.findViewById(R.id.beizhu);
				convertView.setTag(holderContext1);
				break;
			}
		} else {
			// During a measure pass, a reused row is returned still showing its previous content.
			if (parent instanceof MyListView) {
				MyListView listView = (MyListView) parent;
				if (listView.isOnMeasure) {
					return convertView;
				}
			}
			// Recycled views come from the same view type's pool, so each cast matches the holder
			// set at inflation.
			switch (layoutType) {
			case VALUE_TAOCAN_TITLE:
				holderTaoCanTitle = (ViewHolderTaoCanTitle) convertView
						.getTag();
				break;
			case VALUE_GEXINGBAO_TITLE:
				holderGeXingBaoTitle = (ViewHolderGeXingBaoTitle) convertView
						.getTag();
				break;
			case VALUE_CONTEXT:
				holderContext = (ViewHolderContext) convertView.getTag();
				break;
			case VALUE_CONTEXT1:
				holderContext1 = (ViewHolderContext1) convertView.getTag();
				break;
			}
		}

		// The personal package title has no case here because its layout shows fixed content.
		switch (layoutType) {
		case VALUE_TAOCAN_TITLE:
			holderTaoCanTitle.title.setText(yuYueTaoCan.getTaoCanTitle());
			holderTaoCanTitle.smalltitle.setText(yuYueTaoCan.getTaoCanSmallTitle());
			break;
		case VALUE_CONTEXT:
			holderContext.xiangmu.setText(yuYueTaoCan.getXiangMu());
			holderContext.danjia.setText(yuYueTaoCan.getDanJia());
			holderContext.beizhu.setText(yuYueTaoCan.getBeiZhu());
			// Striping uses the absolute position, title rows included: positions 2 and 4 get
			// bg_listitem_1, and position 3 gets bg_listitem_2.
			if (position % 2 == 0) {
				holderContext.xiangmu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_1));
				holderContext.danjia.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_1));
				holderContext.beizhu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_1));
			} else {
				holderContext.xiangmu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_2));
				holderContext.danjia.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_2));
				holderContext.beizhu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_2));
			}

			break;
		case VALUE_CONTEXT1:
			holderContext1.xiangmu.setText(yuYueTaoCan.getXiangMu());
			holderContext1.beizhu.setText(yuYueTaoCan.getBeiZhu());
			// Same striping rule as the three-column row, applied to the two cells this layout
			// has.
			if (position % 2 == 0) {
				holderContext1.xiangmu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_1));
				holderContext1.beizhu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_1));
			} else {
				holderContext1.xiangmu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_2));
				holderContext1.beizhu.setBackgroundColor(context
						.getResources().getColor(R.color.bg_listitem_2));
			}
			break;
		}

		return convertView;
	}
}
