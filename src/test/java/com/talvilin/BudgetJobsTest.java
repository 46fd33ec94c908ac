/*
 * Drives MainActivity's budget tab under Robolectric. Each test launches the app, opens the tab,
 * and fills estate, building and unit through SearchActivity screens. It then checks budget
 * totals, catalogue screens (YuSuanActivity), config screens and the new-budget dialog against the
 * data held by `backend`. Robolectric only records the intents a screen starts, so each child
 * activity is built by hand from that intent, and its result is handed back to the parent with
 * receiveResult. The helpers share the `main` field, so openBudgetTab or launch must run before
 * anything that reads it.
 */
package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvilin.db.DBUtil;
import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.MoBanPars;
import com.talvilin.vo.User;
import com.talvilin.vo.UserYuSuanConfigs;

import kankan.wheel.widget.WheelView;

/** The budget tab (预算), jobs 6–11, driven through the app's own screens against the backend replacement. */
public class BudgetJobsTest extends AppTestBase {

	/**
	 * The MainActivity of the current launch. It is replaced by openBudgetTab and again by
	 * nextStartFetchesTheUnit, and every helper that reads it assumes one of those has run.
	 */
	private MainActivity main;

	/**
	 * Lets job10 record a failure for each config screen and keep going instead of stopping at the
	 * first failing screen.
	 */
	@Rule
	public ErrorCollector errors = new ErrorCollector();

	@Test
	public void job6_pickOrTypeEstateBuildingUnit() {
		openBudgetTab();
		SearchActivity search = openSearch(R.id.loupan_editText);
		View screen = layout(search);
		assertEquals("楼盘", search.getMyTitle());
		assertTrue(texts(screen), texts(screen).contains("全部：\t3个\nB\n保利花园\n碧桂园\nW\n万科城"));
		// 侧边字母 W：字母浮层显示 W，列表跳到万科城
		View sideBar = search.findViewById(R.id.sild_bar);
		// This is 22.5/27 of the bar's height, the middle of the 23rd of 27 equal bands counted
		// from the top, where the test expects the letter W.
		float y = sideBar.getHeight() * 22.5f / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		assertEquals("W", text(search, R.id.txt_dialog));
		layout(search);
		ListView list = (ListView) search.findViewById(R.id.list_view_user_list);
		// With 保利花园 at 0 and 碧桂园 at 1, position 2 is 万科城, the first entry under W.
		assertEquals(2, list.getSelectedItemPosition());
		// Ends the touch gesture begun by the ACTION_DOWN above before the filter is used.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		// 输入拼音过滤，点选的名字回到输入框
		((EditText) search.findViewById(R.id.txt_filter_edit)).setText("bi");
		// Of the three estates only 碧桂园 matches the pinyin prefix "bi".
		assertEquals(1, list.getAdapter().getCount());
		tapRow(list, "碧桂园");
		// Picking a row finishes the search screen; its result reaches main only through
		// returnFrom.
		assertTrue(search.isFinishing());
		returnFrom(search);
		assertEquals("碧桂园", text(main, R.id.loupan_editText));

		search = openSearch(R.id.dong_editText);
		assertEquals("栋/座号", search.getMyTitle());
		tapRow((ListView) search.findViewById(R.id.list_view_user_list), "1栋");
		returnFrom(search);
		assertEquals("1栋", text(main, R.id.dong_editText));
		// 名单里没有的单元号：带回输入的文字，标为未录入，再点该框时提示
		search = openSearch(R.id.danyuan_editText);
		// The unit list for 碧桂园/1栋 has two entries, and the typed "109" is not among them.
		assertEquals(2, ((ListView) search.findViewById(R.id.list_view_user_list)).getAdapter().getCount());
		((EditText) search.findViewById(R.id.txt_filter_edit)).setText("109");
		// Backing out with text in the filter box returns that text as the result.
		search.onBackPressed();
		returnFrom(search);
		assertEquals("109", text(main, R.id.danyuan_editText));
		main.findViewById(R.id.danyuan_editText).performClick();
		assertEquals("亲,请输入单元号!", toast());
	}

	/** With no list from the server the screen says so, and a name can still be typed in. */
	@Test
	public void job6_nameTypedWhenTheServerSendsNoList() {
		openBudgetTab();
		// Removing the "danyuan" key makes the server answer with no list. It is put back in the
		// finally block so that later tests see the full data even if the wait fails.
		Object units = backend.data().remove("danyuan");
		main.findViewById(R.id.loupan_editText).performClick();
		// The tap starts SearchActivity for a result; the test builds that screen itself from the
		// recorded intent.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		try {
			waitFor(() -> toast().equals("亲，请输入完整小区名字"));
		} finally {
			backend.data().put("danyuan", units);
		}
		((EditText) search.findViewById(R.id.txt_filter_edit)).setText("碧桂园");
		search.onBackPressed();
		returnFrom(search);
		assertEquals("碧桂园", text(main, R.id.loupan_editText));
	}

	@Test
	public void job7_calculateBudgetOrHearUnitIsNotRecorded() {
		openBudgetTab();
		main.findViewById(R.id.yusuan_button).performClick();
		// Tapping before any unit is chosen only shows a toast.
		assertEquals("请输入楼盘信息再点击!", toast());
		askForUnrecordedUnit();
		// The unrecorded unit is still saved locally as estate/building/unit, with queShiFlag 1.
		User stored = DBUtil.getInstance(main).getUser();
		assertEquals("碧桂园/9栋/901", stored.getDanyuan());
		assertEquals(1, stored.getQueShiFlag());
		assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_linearlayout).getVisibility());
		// 然后换一个已录入的单元再算
		budgetFor("碧桂园", "1栋", "101");
		// The label appends the unit's area, 168.5 m², to its path.
		assertEquals("碧桂园/1栋/101/168.5平方米", text(main, R.id.danyuanName));
		Map<String, Integer> rows = catalogueRows();
		assertEquals(15, rows.size());
		int total = 0, basic = 0;
		for (Map.Entry<String, Integer> row : rows.entrySet()) {
			assertTrue(row.getKey(), row.getValue() > 0);
			total += row.getValue();
			// A row counts toward the basic total when its name occurs in this colon-joined
			// string. contains() matches substrings, so 门 counts as well.
			if ("瓷砖地板:防盗网:开关电器:门:厨房设备:卫浴设备:石材:主材杂件:厨卫吊顶".contains(row.getKey())) {
				basic += row.getValue();
			}
		}
		// Both totals are shown as a float after ¥; for example, an integer sum of 12345 must show
		// as "¥12345.0".
		assertEquals("¥" + (float) total, text(main, R.id.yusuanZongJia));
		assertEquals("¥" + (float) basic, text(main, R.id.jichuZongJia));
		// A successful calculation replaces the unrecorded 9栋/901 stored earlier.
		assertEquals("碧桂园/1栋/101", DBUtil.getInstance(main).getUser().getDanyuan());
	}

	@Test
	public void job7_unitRecordedLaterIsFetchedOnTheNextStart() {
		openBudgetTab();
		askForUnrecordedUnit();
		JSONObject unit = JSON.parseObject(
				"{\"id\":99,\"xiaoQuName\":\"碧桂园\",\"dongHao\":\"9栋\",\"danYuanHao\":\"901\",\"huXing\":\"两室一厅\"}");
		// Adds 9栋/901 to the server's unit list so the next start can find it. The finally block
		// removes it again so other tests keep the original list.
		backend.data().getJSONArray("danyuan").add(unit);
		try {
			nextStartFetchesTheUnit();
		} finally {
			backend.data().getJSONArray("danyuan").remove(unit);
		}
	}

	private void nextStartFetchesTheUnit() {
		// 下次启动：userget 报告 queShiFlag 2，app 取回该单元
		main = launch();
		waitFor(() -> ShadowToast.showedToast("亲,已经获取最新单元信息，您的预算将会更准确!"));
		budgetTab();
		assertEquals("亲,您关注的单元已经为您更新，可以使用预算功能了!", toast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.yusuan_linearlayout).getVisibility());
		assertEquals("碧桂园/9栋/901/89.5平方米", text(main, R.id.danyuanName));
		assertEquals(0, DBUtil.getInstance(main).getUser().getQueShiFlag());
		assertEquals("901", DBUtil.getInstance(main).getDanYuanInfo().danYuanHao);
	}

	@Test
	public void job8_tiersRecomputeEveryItem() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		// The first three tiers must rise in price; the fourth, the custom tier, is compared with
		// the second at the end.
		int[] tiers = {R.id.zuisheng, R.id.yiban, R.id.zhongdang, R.id.gaodang};
		List<Map<String, Integer>> rows = new ArrayList<>();
		List<Float> totals = new ArrayList<>();
		for (int tier : tiers) {
			main.findViewById(tier).performClick();
			assertEquals(main.getResources().getColor(R.color.front_color_selected),
					((TextView) main.findViewById(tier)).getCurrentTextColor());
			rows.add(catalogueRows());
			// substring(1) drops the leading ¥ so the rest parses as a float.
			totals.add(Float.parseFloat(text(main, R.id.yusuanZongJia).substring(1)));
		}
		// Totals must rise strictly from tier 0 to 1 to 2, and so must every catalogue row except
		// 施工费.
		assertTrue(totals.toString(), totals.get(0) < totals.get(1) && totals.get(1) < totals.get(2));
		for (String catalogue : rows.get(0).keySet()) {
			if (!catalogue.equals("施工费")) {
				assertTrue(catalogue, rows.get(0).get(catalogue) < rows.get(1).get(catalogue));
				assertTrue(catalogue, rows.get(1).get(catalogue) < rows.get(2).get(catalogue));
			}
		}
		// 还没有自己的设置时，自定档按一般计
		assertEquals(rows.get(1), rows.get(3));
	}

	@Test
	public void job9_catalogueRowOpensItsItems() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		int doors = catalogueRows().get("门");
		YuSuanActivity catalogue = openCatalogue("门");
		assertEquals("门预算", catalogue.getMyTitle());
		assertEquals("门预算总价:", text(catalogue, R.id.muLuName));
		// The catalogue screen shows the same integer total as its row in the budget list.
		assertEquals("¥" + doors, text(catalogue, R.id.prices));
		ListView items = (ListView) catalogue.findViewById(R.id.yusuan_listView);
		assertEquals(2, items.getAdapter().getCount());
		int sum = 0;
		for (int i = 0; i < 2; i++) {
			View row = items.getAdapter().getView(i, null, items);
			String name = ((TextView) row.findViewById(R.id.textView_jiancaileixing)).getText().toString();
			assertTrue(name, name.equals("实木复合门") || name.equals("免漆门"));
			// Each price text is ¥ followed by an integer, so substring(1) leaves the number.
			sum += Integer.parseInt(((TextView) row.findViewById(R.id.textview_priceNums)).getText().toString().substring(1));
		}
		// The two door items' prices must add up exactly to the catalogue total.
		assertEquals(doors, sum);
	}

	/** The quantities in a catalogue's rows follow the unit's rooms (101: 五室两厅). */
	@Test
	public void job9_itemQuantitiesFollowTheRooms() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		YuSuanActivity tiles = openCatalogue("瓷砖地板");
		ListView items = (ListView) tiles.findViewById(R.id.yusuan_listView);
		Map<String, String> areas = new LinkedHashMap<>();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View row = items.getAdapter().getView(i, null, items);
			areas.put(((TextView) row.findViewById(R.id.textView_jiancaileixing)).getText().toString(),
					((TextView) row.findViewById(R.id.textview_area)).getText().toString());
		}
		// 入户花园地面 3 × 2; 厨卫墙砖: each toilet's (l + w) × 2 × 2.8 less 2 (62.32), the 3.6 × 2.4 kitchen's 33.6 less 3.2
		assertEquals("6.0", areas.get("釉面砖"));
		// 62.32 + (33.6 − 3.2 = 30.4) gives 92.72, which the row is expected to display as "93.0".
		assertEquals("93.0", areas.get("厨卫墙砖"));
		// 主卧衣柜 with a walk-in closet takes its length and its width
		DanYuan1 closet = new DanYuan1();
		closet.zhuWo_yiMaoJian_lenght = 2.0f;
		closet.zhuWo_yiMaoJian_width = 1.0f;
		// For this bed-area value the closet's length plus width is used: 2.0 + 1.0 = 3.0.
		assertEquals(3f, closet.getValueWithBuWei(ConstantConfig.ZhuWoYiGuiBuWei), 0.001);
	}

	/**
	 * The simple class names of the 26 config screens; configCase prefixes "com.talvilin." to
	 * compare them with intents and parName values.
	 */
	private static final String[] CONFIG_SCREENS = {"ConfigNormalActivity", "ConfigJianCaiBuWeiActivity",
			"ConfigJianCaiBuWeiMuZuoActivity", "ConfigDoorActivity", "ConfigChuWeiDiaoDinActivity",
			"ConfigChuWeiQiangZhuanActivity", "ConfigHuaZhuanYaoXianActivity", "ConfigFangTingActivity",
			"ConfigYangTaiChuWeiActivity", "ConfigShiCaiActivity", "ConfigQiangZhiActivity", "ConfigChuangLianActivity",
			"ConfigFangDaoWangActivity", "ConfigKaiGuanChaZuoActivity", "ConfigLightActivity", "ConfigHuaDengActivity",
			"ConfigXiDingDengActivity", "ConfigHuanQiShanActivity", "ConfigKongTiaoActivity", "ConfigReShuiQiActivity",
			"ConfigWeiYuNormalActivity", "ConfigWeiYuGeXingActivity", "ConfigWeiYuMuYuFangActivity",
			"ConfigJiaJuChuangActivity", "ConfigJiaJuChuangDianActivity", "ConfigJiaJuYiGuiActivity"};

	/** Job 10, one case per Config screen: each is reached from its budget row through the replacement's parName. */
	@Test
	public void job10_everyConfigScreenChangesTheBudget() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		for (String screen : CONFIG_SCREENS) {
			// All cases share one budget, so each case reads its own before-totals instead of
			// assuming the starting ones.
			errors.checkSucceeds(() -> {
				configCase(screen);
				return null;
			});
		}
	}

	/** 筒射灯's first wheel turned: the value and total beside the wheels follow it, as the screen's total does. */
	@Test
	public void lightScreenFirstWheelUpdatesItsTotal() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		YuSuanActivity catalogue = openCatalogue("开关电器");
		ConfigYuSuanActivity config = openConfig(tapAndFollow(catalogue, R.id.yusuan_listView, "筒射灯"));
		WheelView first = wheels(config.getWindow().getDecorView()).get(0);
		turn(first, 1);
		// The left value must be the entry of this list at the wheel's current position.
		assertEquals(new String[] {"10", "15", "20", "25", "30", "40"}[first.getCurrentItem()], text(config, R.id.left_par_value));
		// The right-hand value beside the wheels must equal the screen's total.
		assertEquals(text(config, R.id.zongjia), text(config, R.id.right_par_value));
	}

	private void configCase(String screen) {
		String item = null, catalogueName = null;
		// Finds the first layout config whose parName, with "(合成)" removed, names this screen; its
		// jianCaiNames is the item name shown in the catalogue.
		for (Object o : backend.data().getJSONArray("layoutconfigs")) {
			if (((JSONObject) o).getString("parName").replace("(合成)", "").equals("com.talvilin." + screen)) {
				item = ((JSONObject) o).getString("jianCaiNames");
				break;
			}
		}
		// There is no break here, so if several templates share the item name, the last one's
		// catalogue is used.
		for (Object o : backend.data().getJSONArray("yusuanmobanlist")) {
			if (((JSONObject) o).getString("jianCaiLeiXingName").equals(item)) {
				catalogueName = ((JSONObject) o).getString("muLuName");
			}
		}
		assertTrue(screen + " has no budget row", catalogueName != null);
		float budgetBefore = Float.parseFloat(text(main, R.id.yusuanZongJia).substring(1));
		Intent catalogueIntent = tapAndFollow(main, R.id.listview_root, catalogueName);
		YuSuanActivity catalogue = Robolectric.buildActivity(YuSuanActivity.class, catalogueIntent).setup().get();
		int catalogueBefore = Integer.parseInt(text(catalogue, R.id.prices).substring(1));
		Intent configIntent = tapAndFollow(catalogue, R.id.yusuan_listView, item);
		assertEquals("com.talvilin." + screen, configIntent.getComponent().getClassName());
		ConfigYuSuanActivity config = openConfig(configIntent);
		assertFalse(screen + " closed itself", config.isFinishing());
		// 转动滚轮（点中心下面一行，不成再点上面一行），直到这一屏和目录的总价都改变
		String totalBefore = text(config, R.id.zongjia);
		List<WheelView> wheels = wheels(config.getWindow().getDecorView());
		String mulu = catalogueName;
		// A change counts only when both the screen's total and the catalogue price computed by
		// the app have moved.
		BooleanSupplier changed = () -> !text(config, R.id.zongjia).equals(totalBefore)
				&& MyApplication.getMyApplication().countMuLuPrices(mulu) != catalogueBefore;
		// Each wheel is first tapped one row below centre, then one row above, with up to three
		// taps per wheel and direction; all of them stop once `changed` holds.
		for (int rows : new int[] {1, -1}) {
			for (int k = 0; k < wheels.size(); k++) {
				for (int taps = 0; taps < 3 && !changed.getAsBoolean(); taps++) {
					turn(wheels.get(k), rows);
					// 左轮换了材料时右轮回到第一个单价，再转右轮
					if (!changed.getAsBoolean() && k + 1 < wheels.size()) {
						turn(wheels.get(k + 1), 1);
					}
				}
			}
		}
		assertTrue(screen + " total", changed.getAsBoolean());
		String totalAfter = text(config, R.id.zongjia);
		List<Integer> chosen = positions(wheels);
		// 返回：目录和预算显示新的总价
		config.onBackPressed();
		// Passes the config screen's result to the catalogue as the system would, so the catalogue
		// can recompute its price.
		shadowOf(catalogue).receiveResult(configIntent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
		int catalogueAfter = Integer.parseInt(text(catalogue, R.id.prices).substring(1));
		assertNotEquals(screen + " catalogue total", catalogueBefore, catalogueAfter);
		catalogue.onBackPressed();
		shadowOf(main).receiveResult(catalogueIntent, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
		float budgetAfter = Float.parseFloat(text(main, R.id.yusuanZongJia).substring(1));
		// The budget total must move by exactly the catalogue's change; for example, a catalogue
		// going from 3000 to 3400 must raise the budget by 400.0.
		assertEquals(screen + " budget total", catalogueAfter - catalogueBefore, budgetAfter - budgetBefore, 0.001);
		// 存进 SQLite，并经 useryusuangconfigsupdate 送到服务器
		String saved = null;
		// Keeps the last template for this item in the catalogue; null if there is none.
		for (MoBanPars m : MyApplication.getMyApplication().getMobanPars().get(catalogueName)) {
			saved = m.getJianCaiLeiXingName().equals(item) ? m.getUserConfigValues() : saved;
		}
		// The saved value must have more than two characters.
		assertTrue(screen + " config", saved != null && saved.length() > 2);
		assertEquals(saved, storedConfig(item));
		String savedConfig = saved, wanted = item;
		// The upload happens asynchronously, so the test polls until the server holds the same
		// string.
		waitFor(() -> savedConfig.equals(sentConfig(wanted)));
		// 再打开：显示保存的选择
		ConfigYuSuanActivity again = openConfig(tapAndFollow(catalogue, R.id.yusuan_listView, item));
		assertEquals(screen + " reopened", totalAfter, text(again, R.id.zongjia));
		assertEquals(screen + " reopened", chosen, positions(wheels(again.getWindow().getDecorView())));
	}

	@Test
	public void job11_newBudgetAsksFirst() {
		openBudgetTab();
		budgetFor("碧桂园", "1栋", "101");
		assertEquals(168.5f, DBUtil.getInstance(main).getUser().getMianJi(), 0.01);
		TextView newBudget = (TextView) main.findViewById(R.id.head_right);
		assertEquals("新建预算", newBudget.getText().toString());
		assertEquals(View.VISIBLE, newBudget.getVisibility());
		newBudget.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新建预算会把当前预算数据删除哦,继续吗?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the budget and the stored unit untouched.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work posted to the main thread before the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.yusuan_linearlayout).getVisibility());
		assertEquals("101", DBUtil.getInstance(main).getDanYuanInfo().danYuanHao);

		newBudget.performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Confirming clears the three fields, the stored unit and the stored area, and returns to
		// the selection view.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.yusuan_linearlayout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_linearlayout).getVisibility());
		assertEquals("", text(main, R.id.loupan_editText) + text(main, R.id.dong_editText) + text(main, R.id.danyuan_editText));
		assertNull(DBUtil.getInstance(main).getDanYuanInfo());
		assertEquals(0f, DBUtil.getInstance(main).getUser().getMianJi(), 0.01);
	}

	/** The app's start, then a tap on the 预算 tab until its data has come. */
	private void openBudgetTab() {
		main = launch();
		budgetTab();
	}

	private void budgetTab() {
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(2).performClick();
		// The tab is ready once the app reports its required budget data present and the estate
		// field has been inflated.
		waitFor(() -> MyApplication.getMyApplication().getDataUpdateState().isMustDataHasValues_yuSuan()
				&& main.findViewById(R.id.loupan_editText) != null);
	}

	/** Taps the field and opens the SearchActivity it starts, once its list has come. */
	private SearchActivity openSearch(int field) {
		main.findViewById(field).performClick();
		// Robolectric only records the started intent; the search screen is built from it here.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		// The count label fills in once the list has arrived, so empty text means the data is
		// still loading.
		waitFor(() -> text(search, R.id.txt_user_list_user_num).length() > 0);
		return search;
	}

	/** Hands the finished search screen's result back to MainActivity, as the system does. */
	private void returnFrom(SearchActivity search) {
		// The screen's own intent stands for the request, so main matches the result to the call
		// that started it.
		shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	private void choose(int field, String name) {
		SearchActivity search = openSearch(field);
		tapRow((ListView) search.findViewById(R.id.list_view_user_list), name);
		returnFrom(search);
	}

	/**
	 * The name is typed into the filter and returned by backing out, which leaves it as free text
	 * rather than a list choice.
	 */
	private void type(int field, String name) {
		SearchActivity search = openSearch(field);
		((EditText) search.findViewById(R.id.txt_filter_edit)).setText(name);
		search.onBackPressed();
		returnFrom(search);
	}

	/** 碧桂园 / 9栋 / 901 is not in the replacement's list: typed in, 计算预算 tells it is not recorded yet. */
	private void askForUnrecordedUnit() {
		choose(R.id.loupan_editText, "碧桂园");
		type(R.id.dong_editText, "9栋");
		type(R.id.danyuan_editText, "901");
		main.findViewById(R.id.yusuan_button).performClick();
		waitFor(() -> toast().equals("亲,您关注的单元信息还未录入。我们将尽快录入，请继续关注，谢谢!"));
	}

	/** Picks the unit from the lists and taps 计算预算 until the budget shows. */
	private void budgetFor(String estate, String building, String unit) {
		choose(R.id.loupan_editText, estate);
		choose(R.id.dong_editText, building);
		choose(R.id.danyuan_editText, unit);
		main.findViewById(R.id.yusuan_button).performClick();
		waitFor(() -> main.findViewById(R.id.yusuan_linearlayout).getVisibility() == View.VISIBLE);
	}

	/** The budget's catalogue rows: name → total. */
	private Map<String, Integer> catalogueRows() {
		layout(main);
		ListView list = (ListView) main.findViewById(R.id.listview_root);
		Map<String, Integer> rows = new LinkedHashMap<>();
		// Row 0 is skipped. Each other row's text is the name, then ¥ and an integer on the next
		// line.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			String[] row = texts(list.getAdapter().getView(i, null, list)).split("\n");
			rows.put(row[0], Integer.parseInt(row[1].substring(1)));
		}
		return rows;
	}

	/** Taps the list's row that shows the text and returns the intent it started for a result. */
	private static Intent tapAndFollow(Activity activity, int listId, String text) {
		layout(activity);
		tapRow((ListView) activity.findViewById(listId), text);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Wrapping in line breaks matches whole lines only, so "1栋" does not match a row
			// reading "11栋".
			if (("\n" + texts(row)).contains("\n" + text + "\n")) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(text + " not in the list");
	}

	/** Opens the catalogue that the budget list's row of that name starts. */
	private YuSuanActivity openCatalogue(String name) {
		return Robolectric.buildActivity(YuSuanActivity.class, tapAndFollow(main, R.id.listview_root, name)).setup().get();
	}

	private static ConfigYuSuanActivity openConfig(Intent intent) {
		try {
			ConfigYuSuanActivity config = (ConfigYuSuanActivity) Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			layout(config);
			return config;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first in child order, so the list order is stable across screens of the same layout,
	 * which positions() relies on.
	 */
	private static List<WheelView> wheels(View view) {
		List<WheelView> out = new ArrayList<>();
		if (view instanceof WheelView) {
			out.add((WheelView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(wheels(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** A tap on the wheel the given rows below (above, if negative) its centre. */
	private static void turn(WheelView wheel, int rows) {
		// y is the centre plus one fifth of the height per row; for a 500-pixel wheel with rows =
		// 1, y = 250 + 100 = 350.
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		// Lets the wheel's posted scrolling and change listeners finish before totals are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Integer> positions(List<WheelView> wheels) {
		List<Integer> out = new ArrayList<>();
		for (WheelView wheel : wheels) {
			out.add(wheel.getCurrentItem());
		}
		return out;
	}

	/**
	 * Returns the first locally stored config for the item, or null if none was stored.
	 */
	private String storedConfig(String item) {
		for (UserYuSuanConfigs c : DBUtil.getInstance(main).getUserYuSuanConfigs()) {
			if (c.getJianCaiLeiXingName().equals(item)) {
				return c.getConfigs();
			}
		}
		return null;
	}

	/** The item's configs in the replacement's last useryusuangconfigsupdate from this user. */
	private String sentConfig(String item) {
		// Reads while holding the data object's lock, which other writers to it in these tests
		// also take.
		synchronized (backend.data()) {
			// Sent configs are grouped by user id; the array is null until this user has sent
			// something, and the loop guards for that.
			JSONArray sent = backend.data().getJSONObject("yusuanconfigs").getJSONArray(MyApplication.getMyApplication().getCurrentUser().getId());
			for (int i = 0; sent != null && i < sent.size(); i++) {
				if (sent.getJSONObject(i).getString("jianCaiLeiXingName").equals(item)) {
					return sent.getJSONObject(i).getString("configs");
				}
			}
			return null;
		}
	}

	/**
	 * Measures and lays out the window at exactly 480×800, so lists create their rows and views
	 * such as wheels get a non-zero height.
	 */
	private static View layout(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		return screen;
	}

	/**
	 * Lays the screen out first so the text is read from a measured view tree.
	 */
	public static String text(Activity activity, int id) {
		layout(activity);
		return AppTestBase.text(activity, id);
	}

	private static String toast() {
		// String.valueOf turns a missing toast into "null", so equals() on the result never
		// throws.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}
}
