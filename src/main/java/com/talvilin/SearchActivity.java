/*
 * Lets the user pick a building name, block number or unit number from a server list, chosen by
 * the "op" extra (1 to 3), and returns the choice through setResult with op as the result code.
 * getDataFromServer asks MyApplication for the list. The answer arrives as a broadcast that
 * updateData stores in parsList, and initData turns it into SortModel rows tagged by pinyin
 * initial and sorted. Typing filters the rows and records the typed text, while tapping a row
 * returns its name. The listeners use adapter and returnIntent, which processLogic creates.
 */
package com.talvilin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.searchlistview.PinYinKit;
import com.searchlistview.PinyinComparator;
import com.searchlistview.SearchEditText;
import com.searchlistview.SideBar;
import com.searchlistview.SortAdapter;
import com.searchlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 搜索页
 */
public class SearchActivity extends BaseWapperActivity {

	/** 輸入的參數 */
	public static final int Op_XiaoQu = 1;
	public static final int Op_DongHao = 2;
	public static final int Op_DanYuanHao = 3;
	/**
	 * Current list kind read from the intent; it is also used as the result code.
	 */
	private int op = 0;

	/**
	 * 1 when the filter matched at least one row, 0 otherwise; sent back with each result.
	 */
	private int luruFlag = 0;

	private String xiaoQuName = "";
	private String dongHao = "";
	private String danYuanHao = "";

	public static final int REQUEST_CODE = 3;

	public static final int Result_NoChange = 0;

	/**
	 * Shared result intent; each filter change and each item tap overwrites returnPars and
	 * luruFlag before calling setResult.
	 */
	private Intent returnIntent = null;

	/** 按键弹框 */
	private TextView dialogTxt;
	/** 列表适配器 */
	private SortAdapter adapter;
	private TextView userListNumTxt;
	/** 右边按键 */
	private SideBar sideBar;
	/** 列表 */
	private ListView sortListView;
	/** 查询输入框 */
	private SearchEditText mSearchEditText;

	/**
	 * Full, sorted row list built in initData; filterData shows either this list or a filtered
	 * copy of it.
	 */
	private List<SortModel> sortModelList = new ArrayList<SortModel>();

	private String userListNumStr;

	/**
	 * Broadcast "what" values; updateData treats all three the same way.
	 */
	public static final int LoadDataReturn_XiaoQuList = 11;
	public static final int LoadDataReturn_DongHaoList = 12;
	public static final int LoadDataReturn_DanYuanHaoList = 13;

	public PinyinComparator comparator = new PinyinComparator();

	/**
	 * Raw names from the latest broadcast; null until one arrives, and null again when a broadcast
	 * carries no list.
	 */
	private List<String> parsList = null;

	@Override
	protected void getDataFromServer() {

		// Each case sets loadState 1 and asks MyApplication for its list; the block and unit lists
		// are narrowed by names passed in from the previous selection. An op of 0 matches no case.
		switch (op) {
		case Op_XiaoQu:

			loadState = 1;

			MyApplication.getMyApplication().getData_XiaoQuNameList_Activity();

			break;
		case Op_DongHao:

			loadState = 1;

			xiaoQuName = getIntent().getStringExtra("xiaoQuName");
			MyApplication.getMyApplication().getData_DongHaoList_Activity(
					xiaoQuName);

			break;
		case Op_DanYuanHao:

			loadState = 1;

			xiaoQuName = getIntent().getStringExtra("xiaoQuName");
			dongHao = getIntent().getStringExtra("dongHao");
			MyApplication.getMyApplication()
					.getData_DanYuanHaoList_Activity(xiaoQuName, dongHao);

			break;

		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void findViewById() {

		// 标题部分
		userListNumTxt = (TextView) findViewById(R.id.txt_user_list_user_num);

		// 初始化右边键盘
		sideBar = (SideBar) findViewById(R.id.sild_bar);
		// 初始化弹框内容
		dialogTxt = (TextView) findViewById(R.id.txt_dialog);
		// 为siderBar设置内容
		sideBar.setmTextDialog(dialogTxt);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row has that initial, so the list is not moved.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.list_view_user_list);
		sortListView.setSelector(new ColorDrawable(0x00000000));
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pageStatistics.addOp("点击sortListView");

				// A tapped row is always a real entry, so luruFlag is set to 1 whatever the last
				// filter result was.
				returnIntent.putExtra("returnPars", ((SortModel) adapter
						.getItem(position)).getName());
				returnIntent.putExtra("luruFlag", 1);
				setResult(op, returnIntent);
				finish();
			}
		});

		// 初始化输入框
		mSearchEditText = (SearchEditText) findViewById(R.id.txt_filter_edit);
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 根据输入框中的值来过滤数据并更新ListView
				try {
					// Each keystroke replaces the pending result with the raw text and whether any
					// row matched, so leaving the screen without a tap returns what was typed.
					luruFlag = filterData(s.toString());
					returnIntent.putExtra("luruFlag", luruFlag);
					returnIntent.putExtra("returnPars", s.toString());
					setResult(op, returnIntent);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_search);
	}

	@Override
	protected void processLogic() {

		adapter = new SortAdapter(getApplicationContext(), sortModelList);
		sortListView.setAdapter(adapter);

		// returnPars starts empty, so leaving before typing or tapping returns no text.
		returnIntent = new Intent();
		returnIntent.putExtra("returnPars", "");

		op = getIntent().getIntExtra("op", 0);

		// A missing or non-positive op closes the screen.
		if (op <= 0) {
			finish();
		}
		switch (op) {
		case Op_XiaoQu:
			setTitle("楼盘");
			break;
		case Op_DongHao:
			setTitle("栋/座号");
			break;
		case Op_DanYuanHao:
			setTitle("单元号");
			break;
		}
	}

	@Override
	protected void initData() {

		// A null list means no broadcast delivered names; otherwise the rows are built, counted
		// and sorted A to Z.
		if (parsList == null) {
			Toast.makeText(context, "服务器没有信息", Toast.LENGTH_LONG).show();
		} else {
			try {
				sortModelList = filledData(parsList);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			userListNumTxt.setText("全部：\t"
					+ sortModelList.size() + "个");
			// 根据a-z进行排序源数据
			Collections.sort(sortModelList, comparator);
			adapter.updateListView(sortModelList);
		}
	}

	/**
	 * Asks the user to enter the full name for the current list kind; updateData calls it when the
	 * server broadcast carries no list.
	 */
	public void showToast() {
		String toastText = "";
		if (op == Op_XiaoQu) {
			toastText = "亲，请输入完整小区名字";
		} else if (op == Op_DongHao) {
			toastText = "亲，请输入完整栋/座号";
		} else if (op == Op_DanYuanHao) {
			toastText = "亲，请输入完整单元号";
		}
		Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void setListener() {

	}

	/**
	 * 为ListView填充数据
	 * 
	 * @throws BadHanyuPinyinOutputFormatCombination
	 */
	private List<SortModel> filledData(String[] names)
			throws BadHanyuPinyinOutputFormatCombination {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < names.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(names[i]);
			// 汉字转换成拼音
			String pingyin = PinYinKit.getPingYin(names[i]);
			// Only the first pinyin character decides the section: pinyin starting with "b" gives
			// "B", and pinyin starting with a digit gives "#".
			String sortString = pingyin.substring(0, 1)
					.toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Same as the array version but takes a list; initData passes it the names from the broadcast.
	 */
	private List<SortModel> filledData(List<String> names)
			throws BadHanyuPinyinOutputFormatCombination {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (String name : names) {
			SortModel sortModel = new SortModel();
			sortModel.setName(name);
			// 汉字转换成拼音
			String pingyin = PinYinKit.getPingYin(name);
			String sortString = pingyin
					.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @throws BadHanyuPinyinOutputFormatCombination
	 */
	private int filterData(String filterStr)
			throws BadHanyuPinyinOutputFormatCombination {
		List<SortModel> fSortModels = new ArrayList<SortModel>();

		// An empty filter shows the whole list by reusing sortModelList itself, which is then
		// sorted in place.
		if (TextUtils.isEmpty(filterStr)) {
			fSortModels = sortModelList;
		} else {
			fSortModels.clear();
			for (SortModel sortModel : sortModelList) {
				String name = sortModel.getName();
				// A row matches if its name contains the text, or if its pinyin starts with the
				// text as typed or upper-cased; for example, "b" matches pinyin beginning with "b"
				// or "B".
				if (name.indexOf(filterStr.toString()) != -1
						|| PinYinKit.getPingYin(name)
								.startsWith(filterStr.toString())
						|| PinYinKit.getPingYin(name)
								.startsWith(filterStr.toUpperCase().toString())) {
					fSortModels.add(sortModel);
				}
			}
		}
		Collections.sort(fSortModels, comparator);
		adapter.updateListView(fSortModels);
		// Returns 1 when any row is shown and 0 when none is; the text watcher stores this as
		// luruFlag.
		return fSortModels.size() > 0 ? 1 : 0;
	}

	/**
	 * Replaces the count label with the given label and size, then sorts the list in place and
	 * shows it.
	 */
	public void changeDatas(List<SortModel> mSortList, String op) {
		userListNumTxt.setText(op + "：\t" + mSortList.size()
				+ "个联系人");
		// 根据a-z进行排序源数据
		Collections.sort(mSortList, comparator);
		adapter.updateListView(mSortList);

	}

	/**
	 * 处理广播
	 */
	@Override
	protected boolean isPassBroadcast(Intent intent) {
		return intent.getStringExtra("who").equals("SearchActivity");
	}

	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);

		int what = intent.getIntExtra("what", -1);
		switch (what) {

		case LoadDataReturn_DanYuanHaoList:
		case LoadDataReturn_DongHaoList:
		case LoadDataReturn_XiaoQuList:
			intent.getBooleanExtra("flag", false);
			// All three list replies share one path: a list sets loadState 3, and a missing list
			// shows the toast for the current op and sets loadState 2.
			parsList = intent.getStringArrayListExtra("StringList");
			if (parsList != null) {
				loadState = 3;
			} else {
				showToast();
				loadState = 2;
			}
			break;
		default:
			break;

		}
	}
}
