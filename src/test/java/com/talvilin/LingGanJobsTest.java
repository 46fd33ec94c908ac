package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvilin.adapter.LingGanImageAdapter;
import com.talvilin.adapter.MianJiSelectAdapter;
import com.talvilin.db.DBUtil;
import com.talvilin.fuzhu.OSSManager;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.ImageShowEntity;
import com.talvilin.vo.User;

import photopicker.PhotoPickerActivity;

/** Jobs 25–29: the 灵感 tab, its filters and area dialog, the viewer, own uploads and their deletion. */
@SuppressWarnings("unchecked")
public class LingGanJobsTest extends AppTestBase {

	static final String PHONE = "13800138000";

	/** Job 25: the tab lists the inspirations with pictures; 颜色 and 风格 filter; 不限 shows all. */
	@Test
	public void browseAndFilter() {
		MainActivity main = launch();
		ListView list = openTab(main, 5);
		assertEquals("[北欧原木, 地中海风, 新中式, 现代简约, 美式乡村]", names(list).toString());
		ImageView picture = (ImageView) row(list, 0).findViewById(R.id.picture);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 160);

		choose(main, R.id.yanse, "白色");
		assertEquals("[地中海风, 现代简约]", names(list).toString());
		choose(main, R.id.fengge, "欧式");
		assertEquals("[地中海风]", names(list).toString());
		choose(main, R.id.yanse, "不限");
		choose(main, R.id.fengge, "不限");
		assertEquals(5, list.getAdapter().getCount());
	}

	/** Job 26: a row's area input opens the area dialog; the chosen area is stored and prices follow it. */
	@Test
	public void setArea() {
		MainActivity main = launch();
		ListView list = openTab(main, 5);
		row(list, 0).findViewById(R.id.input).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		AdapterView<?> grid = (AdapterView<?>) dialog.findViewById(R.id.hour_gridView);
		// the user's area (none yet) is preselected as the smallest offered, 80 ㎡
		assertEquals("80", ((MianJiSelectAdapter) grid.getAdapter()).getSelectMianJi());
		grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 8);
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());

		assertEquals(160f, MyApplication.getMyApplication().getCurrentUser().getMianJi(), 0);
		assertEquals(160f, DBUtil.getInstance(main).getUser().getMianJi(), 0);
		// 500 元/㎡ × 160 ㎡ plus the package's add-ons (1520) and each inspiration's own
		assertEquals("[半包装修价: ¥81520, 半包装修价: ¥81520, 半包装修价: ¥82320, 半包装修价: ¥82960, 半包装修价: ¥84120]",
				names(list).toString());
		assertEquals("按160.0㎡ 计算", ((TextView) row(list, 0).findViewById(R.id.address)).getText().toString());
	}

	/**
	 * Job 27: a row opens the viewer at its first picture with name, page and price; swiping moves
	 * through the pictures and on to the next inspiration; booking opens the form with the inspiration.
	 */
	@Test
	public void viewAndBook() {
		MainActivity main = launch();
		MyApplication.getMyApplication().setUserMianJi(160f);
		ListView list = openTab(main, 5);
		int i = rowOf(list, "images/linggan/新中式1-2.png");
		list.performItemClick(row(list, i), i, i);
		Intent show = shadowOf(main).getNextStartedActivity();
		Activity viewer = Robolectric.buildActivity(LingGanImageShowActivity.class, show).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_pager);
		assertEquals("images/linggan/新中式1-2.png", ((List<ImageShowEntity>) show.getSerializableExtra("entityList"))
				.get(pager.getCurrentItem()).getUrl());
		assertEquals("新中式\n1/2\n预估价:84120.0元\n", shown(viewer));

		pager.setCurrentItem(pager.getCurrentItem() + 1);
		assertEquals("新中式\n2/2\n预估价:84120.0元\n", shown(viewer));
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		String next = ((List<ImageShowEntity>) show.getSerializableExtra("entityList")).get(pager.getCurrentItem()).getName();
		assertTrue(shown(viewer), shown(viewer).startsWith(next + "\n1/") && !shown(viewer).contains("84120"));

		viewer.findViewById(R.id.yuyue).performClick();
		Intent book = shadowOf(viewer).getNextStartedActivity();
		assertEquals(MianFeiBaoJiaActivity.class.getName(), book.getComponent().getClassName());
		Activity form = Robolectric.buildActivity(MianFeiBaoJiaActivity.class, book).setup().get();
		assertEquals(View.VISIBLE, form.findViewById(R.id.linggan_linearlayout).getVisibility());
		assertEquals(next, ((TextView) form.findViewById(R.id.lingGanName)).getText().toString());
	}

	/**
	 * Job 28: 为我报价 opens the upload screen with a new default name; too few pictures or a bad phone
	 * is refused; 4 pictures and the verified phone are added, shown first, and uploaded one by one.
	 */
	@Test
	public void addOwnInspiration() throws Exception {
		MainActivity main = launch();
		verifyPhone(PHONE);
		ListView list = openTab(main, 5);
		// the rows' pictures are in first: one coming later lays the list out while the new
		// inspiration is counted but not yet priced (the list refreshes on the add screen's result)
		waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				ImageView picture = (ImageView) list.getChildAt(i).findViewById(R.id.picture);
				if (!(picture.getDrawable() instanceof BitmapDrawable)
						|| ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() != 160) {
					return false;
				}
			}
			return list.getChildCount() == 5;
		});
		main.findViewById(R.id.head_right).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		Activity add = Robolectric.buildActivity(CustomLingGanAddActivity.class, request.intent).setup().get();
		assertEquals("我的灵感壹", ((TextView) add.findViewById(R.id.lingGanName)).getText().toString());
		add.getWindow().getDecorView().findViewById(R.id.head_right).performClick();
		assertEquals("亲,请选择4张以上的灵感图片。", ShadowToast.getTextOfLatestToast());

		ArrayList<String> files = pickFourPhotos(add);
		assertEquals(files.get(3), ((AdapterView<?>) add.findViewById(R.id.gridview)).getItemAtPosition(3));
		((TextView) add.findViewById(R.id.phone)).setText("1380013800");
		add.getWindow().getDecorView().findViewById(R.id.head_right).performClick();
		assertEquals("亲,请输入正确的手机号码。", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.phone)).setText(PHONE);
		add.getWindow().getDecorView().findViewById(R.id.head_right).performClick();
		waitFor(add::isFinishing);
		shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), null);

		LingGanImageAdapter.ViewHolder first = (LingGanImageAdapter.ViewHolder) row(list, 0).getTag();
		assertEquals("我的灵感壹 未报价 " + View.VISIBLE, first.yugujia.getText() + " " + first.baojiaFlag.getText() + " " + first.del.getVisibility());
		// each picture is put into the object store, then confirmed with customlingganupdate
		CustomLingGanEntity mine = MyApplication.getMyApplication().getCustomLingGanMap().get("我的灵感壹");
		JSONArray all = backend.data().getJSONArray("customlinggan");
		JSONObject stored = all.getJSONObject(all.size() - 1);
		waitFor(() -> mine.getUrls().split(";").length == 4 && stored.getString("failureUrls").isEmpty());
		assertEquals(mine.getUrls() + "|", stored.getString("urls") + "|" + mine.getFailureUrls());
		for (int i = 1; i <= 4; i++) {
			String key = "images/linggan/custom/" + PHONE + "/我的灵感壹" + i + "-4.jpg";
			assertTrue(key, mine.getUrls().contains(key) && OSSManager.getInstance().getImage(key) != null);
		}

		main.findViewById(R.id.head_right).performClick();
		Activity again = Robolectric.buildActivity(CustomLingGanAddActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("我的灵感贰", ((TextView) again.findViewById(R.id.lingGanName)).getText().toString());
	}

	/**
	 * Job 29: an own inspiration's delete icon asks first; yes removes it from the tab, the
	 * replacement and the object store.
	 */
	@Test
	public void deleteOwnInspiration() throws Exception {
		MainActivity main = launch();
		String phone = "13900139000";
		verifyPhone(phone);
		File picture = new File(main.getFilesDir(), "p.jpg");
		Files.write(picture.toPath(), "picture".getBytes());
		String[] keys = new String[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = "images/linggan/custom/" + phone + "/我的灵感壹" + (i + 1) + "-4.jpg";
			assertTrue(OSSManager.getInstance().ossUpload(picture.getPath(), keys[i]));
		}
		JSONObject own = new JSONObject();
		own.put("id", "900");
		own.put("userId", MyApplication.getMyApplication().getCurrentUser().getId());
		own.put("name", "我的灵感壹");
		own.put("phone", phone);
		own.put("urls", String.join(";", keys));
		for (String k : new String[] {"remark", "time", "failureUrls", "taoCanGeXingBao"}) {
			own.put(k, "");
		}
		synchronized (backend.data()) {
			backend.data().getJSONArray("customlinggan").add(own);
		}
		ListView list = openTab(main, 5);
		assertEquals(6, list.getAdapter().getCount());

		((LingGanImageAdapter.ViewHolder) row(list, 0).getTag()).del.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定删除?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 5 && !backend.data().getJSONArray("customlinggan").contains(own));
		assertEquals("[北欧原木, 地中海风, 新中式, 现代简约, 美式乡村]", names(list).toString());
		for (String key : keys) {
			waitFor(() -> OSSManager.getInstance().getImage(key) == null);
		}
	}

	/** A unit that matched the user's area, then cleared: prices and the area grid fall back to the area alone. */
	@Test
	public void unitClearedAfterItMatched() {
		MainActivity main = launch();
		ListView list = openTab(main, 5);
		DanYuan1 unit = new DanYuan1();
		unit.xiaoQuName = "碧桂园";
		unit.dongHao = "1栋";
		unit.danYuanHao = "101";
		unit.jianZhuMianJi = 95.5f;
		app().setDanYuan(unit, 20);
		app().setUserMianJi(95.5f);
		MianJiSelectAdapter areas = new MianJiSelectAdapter(main);
		areas.changeSelect(9);
		assertEquals("95.5", areas.getSelectMianJi());
		((LingGanImageAdapter) list.getAdapter()).updateData();
		assertEquals("碧桂园/1栋/101/95.5㎡", ((TextView) row(list, 0).findViewById(R.id.address)).getText().toString());

		app().setDanYuan(null, 0);
		areas.updateDanYuanMianJi();
		assertEquals("80", areas.getSelectMianJi());
		((LingGanImageAdapter) list.getAdapter()).updateData();
		assertEquals("按95.5㎡ 计算", ((TextView) row(list, 0).findViewById(R.id.address)).getText().toString());
	}

	/**
	 * The upload screen while no user is known yet (the first start's registration has not reached
	 * the server): 添加 asks for the phone to be verified; after a cancelled verification 添加 works
	 * again, and a verified phone adds the inspiration.
	 */
	@Test
	public void addOwnInspirationWithoutUser() throws Exception {
		Activity add = Robolectric.buildActivity(CustomLingGanAddActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CustomLingGanAddActivity.class).putExtra("op", "add")).setup().get();
		pickFourPhotos(add);
		((TextView) add.findViewById(R.id.phone)).setText(PHONE);
		View submit = add.getWindow().getDecorView().findViewById(R.id.head_right);
		submit.performClick();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(submit.isClickable());

		submit.performClick();
		Intent verify = shadowOf(add).getNextStartedActivityForResult().intent;
		Activity sms = Robolectric.buildActivity(SMSVerificationActivity.class, verify).setup().get();
		sms.findViewById(R.id.sendsms).performClick();
		waitFor(sms.findViewById(R.id.verification)::isEnabled);
		((TextView) sms.findViewById(R.id.verification)).setText(backend.smsCode(PHONE));
		sms.findViewById(R.id.sendOp).performClick();
		shadowOf(add).receiveResult(verify, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
		waitFor(add::isFinishing);
		JSONArray all = backend.data().getJSONArray("customlinggan");
		JSONObject added = all.getJSONObject(all.size() - 1);
		assertEquals(PHONE + " -1", added.getString("phone") + " " + added.getString("userId"));
	}

	/** Picks four photos through the add screen's picker. */
	static ArrayList<String> pickFourPhotos(Activity add) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 1; i <= 4; i++) {
			File f = new File(add.getFilesDir(), "photo" + i + ".jpg");
			Files.write(f.toPath(), ("picture " + i).getBytes());
			files.add(f.getPath());
		}
		shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", files));
		return files;
	}

	/** The phone as SMSVerificationActivity stores it once verified. */
	static void verifyPhone(String phone) {
		waitFor(() -> MyApplication.getMyApplication().getCurrentUser() != null);
		User user = MyApplication.getMyApplication().getCurrentUser();
		user.verificationPhone = phone;
		user.phone = phone;
		DBUtil.getInstance(RuntimeEnvironment.getApplication()).replaceUser(user);
	}

	/** The viewer's caption, page number and price. */
	static String shown(Activity viewer) {
		return ((TextView) viewer.findViewById(R.id.title)).getText() + "\n"
				+ ((TextView) viewer.findViewById(R.id.page_number)).getText() + "\n"
				+ texts(viewer.findViewById(R.id.yugujia));
	}

	/** The index of the row showing the picture. */
	static int rowOf(ListView list, String picture) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (picture.equals(((LingGanImageAdapter.ViewHolder) row(list, i).getTag()).picture_url)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + picture);
	}

	/** Shows the tab at the index and waits until its list holds the inspirations. */
	static ListView openTab(MainActivity main, int index) {
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(index).performClick();
		waitFor(() -> main.findViewById(R.id.image_listView) != null
				&& ((ListView) main.findViewById(R.id.image_listView)).getAdapter().getCount() >= 5);
		return (ListView) main.findViewById(R.id.image_listView);
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The text each row shows as its name or price, sorted. */
	static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((LingGanImageAdapter.ViewHolder) row(list, i).getTag()).yugujia.getText().toString());
		}
		Collections.sort(out);
		return out;
	}

	/** Opens a filter panel by its tab and taps the option with that text. */
	static void choose(MainActivity main, int tab, String option) {
		main.findViewById(tab).performClick();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.select_gridView);
		assertEquals(View.VISIBLE, main.findViewById(R.id.select_LinearLayout).getVisibility());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (texts(cell).equals(option + "\n")) {
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}
}
