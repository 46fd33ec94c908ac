/*
 * Robolectric tests that drive the app through its screens against the local backend. Each test
 * starts the app, clicks its way to a package page, a foreman profile or the booking form, then
 * checks what is shown and what the backend stored. A screen change goes through follow(), which
 * builds the activity the previous one last started. So each click that starts a screen must be
 * followed before the next screen is read. Loaded data is awaited with waitFor, never read right
 * after a click.
 */
package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvilin.vo.YuYueEntity;

/** Jobs 5 and 16–19: packages, foremen and bookings. */
public class BookingJobsTest extends AppTestBase {

	/** The app after its start, with the user, the packages and the add-ons loaded. */
	private static MainActivity start() {
		// launch() returns before the answers arrive. Waiting for the user, the package and the
		// add-ons means each test starts on fully loaded data.
		MainActivity main = launch();
		waitFor(() -> app().getCurrentUser() != null && app().getJiChuBanBaoTaoCan() != null
				&& app().getGeXingBaoEntityList() != null);
		return main;
	}

	/** The screen that the activity started last, as the system would start it. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// The recorded start is consumed here. A second follow for the same click gets null and
		// throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		// A wrong screen fails here, with both class names in the message, instead of failing
		// later on a missing view.
		assertEquals(type.getName(), next.getComponent().getClassName());
		// setup() runs create, start, resume and makes the activity visible, so its views exist
		// before the test reads them.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Every row of a list as its adapter shows it. */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		// A null convertView makes the adapter build every row fresh, including rows off screen.
		// '|' separates the rows, whose own texts span several lines.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list))).append("|");
		}
		return out.toString();
	}

	/** 首页 card → TaoCanActivity, its package info loaded. */
	private static TaoCanActivity openTaoCan(MainActivity main) {
		// This card opens the package page. Only the package info answer fills its adapter, so
		// openTaoCan waits for a non-empty count.
		main.findViewById(R.id.baojia_RelativeLayout).performClick();
		TaoCanActivity taoCan = follow(main, TaoCanActivity.class);
		waitFor(() -> taoCan.adapter.getCount() > 0);
		return taoCan;
	}

	/** 找工长 tab → first foreman → GongZhangDetailActivity, its detail loaded. */
	private static GongZhangDetailActivity openForeman(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(3).performClick();
		// The list exists only once the tab's page is built, hence the null check before the cast.
		// Three rows are the three foremen checked below.
		waitFor(() -> main.findViewById(R.id.gongzhang_listView) != null
				&& ((ListView) main.findViewById(R.id.gongzhang_listView)).getAdapter().getCount() == 3);
		ListView list = main.findViewById(R.id.gongzhang_listView);
		String shown = rows(list);
		assertTrue(shown, shown.contains("张建国") && shown.contains("李明") && shown.contains("王海"));
		// Row 0, 张建国, is clicked as a tap would be, which fires the list's item listener.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		GongZhangDetailActivity detail = follow(main, GongZhangDetailActivity.class);
		// gongling stays empty until the detail answer is bound, so non-empty text marks the
		// profile as loaded.
		waitFor(() -> text(detail, R.id.gongling).length() > 0);
		return detail;
	}

	/** TaoCanActivity's booking bar → MianFeiBaoJiaActivity. */
	private static MianFeiBaoJiaActivity openForm(MainActivity main) {
		TaoCanActivity taoCan = openTaoCan(main);
		taoCan.findViewById(R.id.yuyue).performClick();
		return follow(taoCan, MianFeiBaoJiaActivity.class);
	}

	/**
	 * ShadowToast keeps the newest toast. A click that shows none returns the previous text, so
	 * each check below expects a text that differs from the one before.
	 */
	private static String submit(Activity form) {
		form.findViewById(R.id.yuyue).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * An empty value clears the field, which the name check uses.
	 */
	private static void type(Activity form, int id, String value) {
		((EditText) form.findViewById(id)).setText(value);
	}

	@Test
	public void job5_homeCardShowsPriceAndOpensPackagePage() {
		MainActivity main = start();
		// "500元" is the per-㎡ package price that the home card shows once the package data
		// arrives.
		waitFor(() -> text(main, R.id.textView11).equals("500元"));
		// The area is set before the page opens, so its estimate is computed for 100 ㎡.
		app().setUserMianJi(100);
		TaoCanActivity taoCan = openTaoCan(main);
		ListView list = (ListView) taoCan.findViewById(R.id.taocan_listView);
		// 亮点: the three type-1 items, the price row with the package price and the market price
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 is the layout-1 row. Its text starts with the package price and then the market
		// price.
		String priceRow = texts(list.getAdapter().getView(1, null, list));
		assertTrue(priceRow, priceRow.startsWith("500元/㎡\n市场价800元/㎡\n"));
		// The 详情 tab refills the same adapter with the two type-2 items, whose url is a picture
		// path.
		taoCan.findViewById(R.id.xiangqing).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("images/taocan/xiangqing1.png", taoCan.adapter.getItem(0).getUrl());
		// 100 ㎡ × 500 + 防水处理 35 × (100 × 0.2) + 墙面拆除 50 × 8
		assertEquals(View.VISIBLE, taoCan.findViewById(R.id.yugujia).getVisibility());
		// 50000 + 35 × 20 = 700 + 400 gives 51100, shown as a float with ".0".
		assertEquals("预估价:51100.0元", text(taoCan, R.id.yugujia));
	}

	/** The package list, its data cleared as the page closes, lays out empty when its bounds change. */
	@Test
	public void packageListLaysOutAfterItsDataIsCleared() {
		TaoCanActivity taoCan = openTaoCan(start());
		ListView list = (ListView) taoCan.findViewById(R.id.taocan_listView);
		// clearData empties the adapter while the list still holds the old row views.
		taoCan.adapter.clearData();
		// A height 10 px taller changes the bounds and forces a new layout pass. That pass must
		// end with no rows rather than read items that are gone.
		list.layout(0, 0, 480, list.getHeight() + 10);
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void job16_foremanListOpensProfileWithSitePhotos() {
		GongZhangDetailActivity detail = openForeman(start());
		// The title is the name from the clicked row.
		assertEquals("张建国", detail.getMyTitle());
		assertEquals("12", text(detail, R.id.gongling));
		assertEquals("8", text(detail, R.id.teams));
		assertEquals("水电、泥水、木工", text(detail, R.id.nengli));
		// All four photo places show when the foreman has at least four site photos.
		for (int id : new int[] {R.id.shigonggongdi1, R.id.shigonggongdi2, R.id.shigonggongdi3, R.id.shigonggongdi4}) {
			assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
		}
	}

	/** A profile opened while the add-on list is still missing loads it too, and then shows. */
	@Test
	public void job16_foremanProfileLoadsMissingAddOns() {
		// Without this key, the add-on request fails and its state becomes -1. The key is put back
		// before the profile opens, so the profile's own load can succeed.
		Object addOns = backend.data().remove("gexingbaolist");
		MainActivity main = launch();
		waitFor(() -> app().dataUpdateState.geXingBaoList_state == -1);
		backend.data().put("gexingbaolist", addOns);
		assertEquals("12", text(openForeman(main), R.id.gongling));
	}

	/** A foreman with more site pictures than the profile's four places: the first four show. */
	@Test
	public void job16_foremanWithFiveSitePhotosShowsFour() {
		// A fifth path goes into the first foreman's shiGongGongDi in the backend data, which the
		// detail answer is built from.
		backend.data().getJSONArray("gongzhangdetail").getJSONObject(0).getJSONArray("shiGongGongDi")
				.add("images/gongzhang/1-1.png");
		GongZhangDetailActivity detail = openForeman(start());
		assertEquals("12", text(detail, R.id.gongling));
		// The profile still loads and fills all four places.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.shigonggongdi4).getVisibility());
	}

	@Test
	public void job17_foremanBookingBarOpensFormForThatForeman() {
		GongZhangDetailActivity detail = openForeman(start());
		// From a profile, the booking bar carries that foreman into the form, which then shows his
		// section and name.
		detail.findViewById(R.id.yuyue).performClick();
		MianFeiBaoJiaActivity form = follow(detail, MianFeiBaoJiaActivity.class);
		assertEquals(View.VISIBLE, form.findViewById(R.id.gongzhang_linearlayout).getVisibility());
		assertEquals("张建国", text(form, R.id.name));
	}

	@Test
	public void job18_freeQuoteWithVerifiedPhone() {
		MainActivity main = start();
		// Name, verified phone, area and a unit lookup are set before the form opens, so the form
		// is prefilled. The unit lookup answers asynchronously, hence the wait.
		app().getCurrentUser().setName("王先生");
		app().getCurrentUser().setVerificationPhone("13900001111");
		app().setUserMianJi(95.5f);
		app().getData_DanYuan("碧桂园", "1栋", "101");
		waitFor(() -> app().getDanyuan() != null);
		MianFeiBaoJiaActivity form = openForm(main);
		// Tomorrow at 09:00 is the expected default 量房 time. The same calendar is moved on below
		// for the chosen day.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals("王先生", text(form, R.id.username));
		assertEquals("13900001111", text(form, R.id.phone));
		assertEquals("95.5", text(form, R.id.mianji));
		assertEquals("碧桂园/1栋/101", text(form, R.id.xiaoqu));
		assertEquals(date.format(day.getTime()) + " 09:00", text(form, R.id.liangfangtime));

		// the checks, in order, each with its toast
		type(form, R.id.username, "");
		// The phone is invalid too, but only the name message appears. This proves the name is
		// checked before the phone.
		type(form, R.id.phone, "139");
		assertEquals("请输入正确的称呼!", submit(form));
		type(form, R.id.username, "王先生");
		assertEquals("请输入正确的手机号码!", submit(form));
		type(form, R.id.phone, "13900001111");
		type(form, R.id.mianji, "abc");
		assertEquals("请输入正确的建筑面积大小!", submit(form));
		// 19.9 parses as a number but lies outside the accepted area. It gets a different message
		// than the non-numeric "abc".
		type(form, R.id.mianji, "19.9");
		assertEquals("请输入正确的建筑面积!", submit(form));
		type(form, R.id.mianji, "100");
		// A one-character community name is rejected.
		type(form, R.id.xiaoqu, "碧");
		assertEquals("请输入正确的小区名!", submit(form));
		type(form, R.id.xiaoqu, "碧桂园");

		// 量房时间: 7 days and 7 hours; the chosen ones are written into the field
		form.findViewById(R.id.liangfangtime).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		AdapterView<?> days = dialog.findViewById(R.id.day_gridView);
		AdapterView<?> hours = dialog.findViewById(R.id.hour_gridView);
		assertEquals(7, days.getAdapter().getCount());
		assertEquals(7, hours.getAdapter().getCount());
		// A null view still reaches each grid's item listener with the position. Day position 2 is
		// two days after tomorrow, and hour position 3 is 15:00.
		days.performItemClick(null, 2, 2);
		hours.performItemClick(null, 3, 3);
		dialog.findViewById(R.id.ok).performClick();
		// Tomorrow plus 2 gives the date expected for day position 2.
		day.add(Calendar.DATE, 2);
		String time = date.format(day.getTime()) + " 15:00";
		assertEquals(time, text(form, R.id.liangfangtime));
		assertTrue(!dialog.isShowing());

		// Counting first lets the test find its own booking at index before.
		int before = backend.data().getJSONArray("yuyue").size();
		// This first toast only announces the upload. The success toast comes after the backend
		// answers.
		assertEquals("上传中，请耐心等待!", submit(form));
		waitFor(() -> "预约成功!".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray stored = backend.data().getJSONArray("yuyue");
		assertEquals(before + 1, stored.size());
		JSONObject booking = stored.getJSONObject(before);
		assertEquals("王先生", booking.getString("userName"));
		assertEquals("13900001111", booking.getString("userPhone"));
		assertEquals("碧桂园", booking.getString("address"));
		assertEquals(time, booking.getString("liangFangTime"));
		assertEquals("基础半包", booking.getString("taoCanName"));
		// 51100.0 is the 100 ㎡ estimate from job 5, not the one for the 95.5 set earlier. So the
		// sent estimate follows the area typed in the form.
		assertEquals(51100.0, booking.getDoubleValue("yuGuJia"), 0.01);
		// the booking that the answer's broadcast carries, written to a parcel and read back as the system does
		Intent answer = null;
		// The last broadcast whose "what" is 30 is kept. If none matches, answer stays null and
		// writeToParcel throws.
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			answer = sent.getIntExtra("what", -1) == 30 ? sent : answer;
		}
		// A parcel round trip runs YuYueEntity's own writing and reading code, which reading the
		// extra from memory would skip. setDataPosition(0) rewinds so reading starts at the first
		// byte written.
		Parcel parcel = Parcel.obtain();
		answer.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		YuYueEntity received = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("YuYueEntity");
		assertEquals("基础半包", received.taoCanName);
	}

	@Test
	public void job18_unverifiedPhoneGoesThroughSmsVerificationFirst() {
		MainActivity main = start();
		MianFeiBaoJiaActivity form = openForm(main);
		JSONArray stored = backend.data().getJSONArray("yuyue");
		int before = stored.size();
		type(form, R.id.username, "李女士");
		type(form, R.id.phone, "13700002222");
		type(form, R.id.mianji, "88");
		type(form, R.id.xiaoqu, "万科城");
		form.findViewById(R.id.yuyue).performClick();
		// 13700002222 is not the user's verified phone, so the form starts SMS verification for a
		// result instead of sending.
		Intent sms = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(SMSVerificationActivity.class.getName(), sms.getComponent().getClassName());
		assertEquals("YuYue_OP", sms.getStringExtra("op"));
		assertEquals("13700002222", sms.getStringExtra("phone"));

		// not verified: no booking is sent
		shadowOf(form).receiveResult(sms, Activity.RESULT_CANCELED, null);
		assertEquals("手机号码验证失败,需重新验证才能提交预约!", ShadowToast.getTextOfLatestToast());
		// The cancel leaves the backend's booking list at its old size.
		assertEquals(before, stored.size());

		// verified (what SMSVerificationActivity leaves behind): the booking goes on
		form.findViewById(R.id.yuyue).performClick();
		sms = shadowOf(form).getNextStartedActivityForResult().intent;
		// The SMS screen is not run, so the test sets the verified phone itself. Result code 100
		// with a phone extra is the answer the form goes on from.
		app().getCurrentUser().setVerificationPhone("13700002222");
		shadowOf(form).receiveResult(sms, 100, new Intent().putExtra("phone", "13700002222"));
		waitFor(() -> "预约成功!".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one booking is added, with the typed phone and community.
		assertEquals(before + 1, stored.size());
		JSONObject booking = stored.getJSONObject(before);
		assertEquals("13700002222", booking.getString("userPhone"));
		assertEquals("万科城", booking.getString("address"));
	}

	@Test
	public void job19_packageDetailsListPartsAndItems() {
		MianFeiBaoJiaActivity form = openForm(start());
		// 套餐详情 on the form opens the parts and items of the package.
		form.findViewById(R.id.taocanxiangqing).performClick();
		YuYueTaoCanXiangQingActivity details = follow(form, YuYueTaoCanXiangQingActivity.class);
		String shown = rows((ListView) details.findViewById(R.id.yuyuetaocan_listView));
		// The first row is a part title with its description. The second is an item with its price
		// and note.
		assertTrue(shown, shown.startsWith("水电工程\n全屋水电改造\n|强弱电布线\n45元/米\n国标铜线\n|"));
		// The other parts, and two items shown with their notes, appear somewhere in the list.
		for (String part : new String[] {"泥水工程", "木工工程", "油漆工程", "防水处理\n厨卫地面及墙面1.8米", "乳胶漆\n两底两面"}) {
			assertTrue(part, shown.contains(part));
		}
		// the add-on at area 0: 墙面拆除, 50 per ㎡, 8 ㎡
		assertTrue(shown, shown.contains("墙面拆除\n50.0㎡\n8.0\n"));
	}
}
