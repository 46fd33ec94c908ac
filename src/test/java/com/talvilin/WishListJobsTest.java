/*
 * Robolectric tests cover the 心愿主材 tab, the add form in WishListDetailActivity,
 * SMSVerificationActivity and OssUploadService. A change is checked in each place it is kept: the
 * backend's "wishlist" JSON array (serverRows filters it to the current user), SQLite through
 * DBUtil, MyApplication's in-memory list and the object store through OSSManager. openAddForm
 * saves the intent it started with in addIntent, so a test can later hand the form's result back
 * to MainActivity. screen lays the window out at 480x800 before reading texts or rows, because the
 * list has no row views until it is laid out. Tests that stop the backend start a new one on the
 * same port and store it in the shared field.
 */
package com.talvilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.profile.DefaultProfile;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.talvilin.db.DBUtil;
import com.talvilin.fuzhu.OSSManager;
import com.talvilin.service.OssUploadService;
import com.talvilin.vo.User;
import com.talvilin.vo.WishListEntity;

import backend.Backend;

import photopicker.PhotoPickerActivity;

/** Jobs 12-15: the 心愿主材 tab, adding and deleting a wished material, SMS verification. */
public class WishListJobsTest extends AppTestBase {

	/**
	 * An 11-digit number that the form accepts; the tests use its first ten digits as the invalid
	 * number.
	 */
	private static final String PHONE = "13800138000";

	/** The intent with which MainActivity started WishListDetailActivity. */
	private Intent addIntent;

	/** Job 12: the tab shows the rows stored in SQLite while the backend is down, then the backend's rows. */
	@Test
	@Config(application = StoredWishList.class)
	public void wishListTabShowsStoredThenServerRows() throws Exception {
		// With the backend down, the tab can only show the row that StoredWishList put in SQLite.
		backend.stop();
		MainActivity main = launch();
		openWishListTab(main);
		assertTrue(screen(main).contains("箭牌"));

		backend = Backend.start(18080);
		// The row belongs to user 7, the user StoredWishList stored, so it is returned for this
		// app.
		JSONObject row = JSONObject.parseObject("{id:'2',user_id:'7',picture:'images/taocan/liangdian1.png',pinpai:'马可波罗',"
				+ "xinghao:'CH8001',mendian:'居然之家',yuanjia:'199',yuohuijia:'159'}");
		backend.data().getJSONArray("wishlist").add(row);
		// Switching to tab 0 and back makes the tab load again, this time from the running
		// backend.
		switchTab(main, 0);
		switchTab(main, 1);
		waitFor(() -> MyApplication.getMyApplication().dataUpdateState.wishList_state == 20);
		String shown = screen(main);
		// The server row replaces the stored 箭牌 row on screen, with yuanjia and yuohuijia shown
		// behind ¥.
		assertTrue(shown, shown.contains("马可波罗\nCH8001\n居然之家\n¥199\n¥159") && !shown.contains("箭牌"));
		List<WishListEntity> stored = DBUtil.getInstance(RuntimeEnvironment.getApplication()).getWishList();
		// SQLite now holds only the server's single row.
		assertEquals(1, stored.size());
		assertEquals("马可波罗", stored.get(0).pinpai);
		ImageView picture = rowPicture(main, 0);
		waitFor(() -> showsPicture(picture, "images/taocan/liangdian1.png"));
	}

	/** The app as it starts on a phone that stored its user (id 7) and one wished material earlier. */
	public static class StoredWishList extends MyApplication {
		@Override
		public void onCreate() {
			// The user and the wish-list row are written before super.onCreate, so the application
			// finds them when it starts.
			User user = new User();
			user.id = "7";
			DBUtil.getInstance(this).replaceUser(user);
			WishListEntity stored = new WishListEntity();
			stored.id = "1";
			stored.pinpai = "箭牌";
			DBUtil.getInstance(this).replaceWishList(Arrays.asList(stored));
			super.onCreate();
		}
	}

	/** Job 13: 增加主材 → the form's checks, a picked photo, 添加; the row, its upload and op=modify. */
	@Test
	public void addWishListWithPhoto() throws Exception {
		MainActivity main = launchWithUser();
		// With a verification phone already set, 添加 skips the SMS step that job 15 goes through.
		MyApplication.getMyApplication().getCurrentUser().verificationPhone = PHONE;
		openWishListTab(main);
		// This layout shows while the user has no rows, as the delete test checks again once the
		// list is empty.
		assertEquals(View.VISIBLE, main.findViewById(R.id.imageLayout).getVisibility());
		WishListDetailActivity detail = openAddForm(main);
		assertEquals(PHONE, text(detail, R.id.phone));

		// the field checks, each with its toast
		String[][] checks = { { "1380013800", "", "", "", "亲,请输入正确的手机号码。" },
				{ PHONE, "东", "", "", "亲,请输入商品的品牌名称。" },
				{ PHONE, "东鹏", "Y", "", "亲,请输入商品的型号。" },
				{ PHONE, "东鹏", "YT8001", "红", "亲,请输入购买商品的门店名称。" } };
		// Each row fills one more field correctly than the one before, so each toast is the first
		// failing check: a 10-digit phone, then a one-character brand, model and store.
		for (String[] c : checks) {
			fill(detail, c[0], c[1], c[2], c[3]);
			clickHeadRight(detail);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}

		// the photo, through the picker
		GridView grid = (GridView) detail.findViewById(R.id.gridview);
		// Item 0 of the photo grid starts PhotoPickerActivity for a result.
		grid.performItemClick(null, 0, 0);
		IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
		File photo = picture("tile.png");
		// The picker returns the chosen paths as a string list in "picker_result".
		Intent picked = new Intent().putStringArrayListExtra("picker_result", new ArrayList<String>(Arrays.asList(photo.getPath())));
		shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, picked);

		fill(detail, PHONE, "东鹏", "YT8001", "红星美凯龙");
		((EditText) detail.findViewById(R.id.yuanjia)).setText("320");
		clickHeadRight(detail);
		waitFor(detail::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The first server row of this user is the one just added.
		JSONObject row = serverRows().get(0);
		assertEquals("东鹏", row.getString("pinpai"));
		assertTrue(DBUtil.getInstance(RuntimeEnvironment.getApplication()).getWishList().get(0).pinpai.equals("东鹏"));

		// back on the tab; the upload service stores the photo and sends op=modify
		String key = "images/wishlist/" + PHONE + "/tile.png";
		// Hands the form's result code back to MainActivity with the saved start intent, which
		// makes the tab show the new row.
		shadowOf(main).receiveResult(addIntent, shadowOf(detail).getResultCode(), null);
		assertTrue(screen(main).contains("红星美凯龙"));
		// The upload service then rewrites the picture key, both on the server row (op=modify) and
		// in the app's list.
		waitFor(() -> key.equals(row.getString("picture")) && key.equals(MyApplication.getMyApplication().getWishList().get(0).picture));
		File cached = new File(MyApplication.getMyApplication().cachePath, MyApplication.getMyApplication().getPictureNewName(key));
		// The file in the cache, named by getPictureNewName, must hold the same bytes as the
		// object store.
		assertArrayEquals(Files.readAllBytes(cached.toPath()), OSSManager.getInstance().getImage(key));
		switchTab(main, 0);
		openWishListTab(main);
		ImageView picture = rowPicture(main, 0);
		// Reopening the tab puts the key in the row picture's tag, and the loaded bitmap follows.
		assertEquals(key, picture.getTag());
		waitFor(() -> showsPicture(picture, key));
	}

	/** Job 14: a row's delete icon, confirmed, removes it from tab, SQLite, backend and object store. */
	@Test
	public void deleteWishList() throws Exception {
		MainActivity main = launchWithUser();
		String key = "images/wishlist/" + PHONE + "/sofa.png";
		// The picture is put in the store first, so its removal can be seen after the delete.
		assertTrue(OSSManager.getInstance().ossUpload(picture("sofa.png").getPath(), key));
		JSONObject row = JSONObject.parseObject("{id:'99',pinpai:'芝华仕',picture:'" + key + "'}");
		// The row gets the current user's id, so the tab and serverRows include it.
		row.put("user_id", MyApplication.getMyApplication().getCurrentUser().id);
		backend.data().getJSONArray("wishlist").add(row);
		openWishListTab(main);
		assertTrue(screen(main).contains("芝华仕"));

		((ListView) main.findViewById(R.id.wishlist_listView)).getChildAt(0).findViewById(R.id.delect).performClick();
		// Tapping the delete icon shows this confirmation, and only the positive button deletes.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定删除?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The app's list empties once the server has answered; the backend, SQLite, the screen and
		// the empty layout are checked after that.
		waitFor(() -> MyApplication.getMyApplication().getWishList().isEmpty());
		assertTrue(serverRows().isEmpty());
		assertTrue(DBUtil.getInstance(RuntimeEnvironment.getApplication()).getWishList().isEmpty());
		assertFalse(screen(main).contains("芝华仕"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.imageLayout).getVisibility());
		// The picture leaves the object store as well.
		waitFor(() -> OSSManager.getInstance().getImage(key) == null);
	}

	/** Two rows deleted one after the other before the first answer is in: both go, here and on the backend. */
	@Test
	public void twoQuickDeletesRemoveBothRows() {
		MainActivity main = launchWithUser();
		for (String id : new String[] {"97", "98"}) {
			JSONObject row = JSONObject.parseObject("{id:'" + id + "',pinpai:'品牌" + id + "'}");
			row.put("user_id", MyApplication.getMyApplication().getCurrentUser().id);
			backend.data().getJSONArray("wishlist").add(row);
		}
		openWishListTab(main);
		// Both taps run while this thread holds the monitor of the backend's data object, so
		// backend work that locks the same object cannot finish between them.
		synchronized (backend.data()) {
			for (int i = 0; i < 2; i++) {
				// The layout is redone before each tap, so child i exists after the first delete
				// has changed the list.
				screen(main);
				((ListView) main.findViewById(R.id.wishlist_listView)).getChildAt(i).findViewById(R.id.delect).performClick();
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				// Runs the main-thread work posted by the confirmation before the next tap.
				shadowOf(android.os.Looper.getMainLooper()).idle();
			}
		}
		waitFor(() -> serverRows().isEmpty() && MyApplication.getMyApplication().getWishList().isEmpty());
	}

	/** Job 15: 添加 with an unverified phone → SMS code → the phone is stored and the add goes on. */
	@Test
	public void smsVerificationLetsTheAddGoOn() {
		MainActivity main = launchWithUser();
		openWishListTab(main);
		WishListDetailActivity detail = openAddForm(main);
		// No verification phone is set for this user, so 添加 starts SMSVerificationActivity instead
		// of saving.
		fill(detail, PHONE, "东鹏", "YT8001", "红星美凯龙");
		clickHeadRight(detail);
		IntentForResult verify = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(SMSVerificationActivity.class.getName(), verify.intent.getComponent().getClassName());
		SMSVerificationActivity sms = Robolectric.buildActivity(SMSVerificationActivity.class, verify.intent).setup().get();

		assertEquals("验证手机是为了方便工长在报价时\n联系您,您的手机信息将严格保密,请放心填写。", text(sms, R.id.shuoming));
		EditText phone = (EditText) sms.findViewById(R.id.phone);
		View send = sms.findViewById(R.id.sendsms);
		assertEquals(PHONE, phone.getText().toString());
		// A 10-digit number leaves 发送验证码 not clickable; the 11-digit number enables it.
		phone.setText("1380013800");
		assertFalse(send.isClickable());
		phone.setText(PHONE);
		assertTrue(send.isClickable());
		send.performClick();
		EditText code = (EditText) sms.findViewById(R.id.verification);
		waitFor(code::isEnabled);
		View sendOp = sms.findViewById(R.id.sendOp);
		// A wrong code keeps the confirm button disabled; the code the backend sent for PHONE
		// enables it and shows the 验证码正确 toast.
		code.setText("000000");
		assertFalse(sendOp.isClickable());
		code.setText(backend.smsCode(PHONE));
		assertTrue(sendOp.isClickable());
		assertEquals("验证码正确", ShadowToast.getTextOfLatestToast());

		sendOp.performClick();
		assertTrue(sms.isFinishing());
		// Confirming stores the phone on the user in SQLite before the result goes back to the
		// form.
		assertEquals(PHONE, DBUtil.getInstance(RuntimeEnvironment.getApplication()).getUser().verificationPhone);
		// Forwarding the SMS screen's result lets the form finish its add, and the server row
		// carries the phone.
		shadowOf(detail).receiveResult(verify.intent, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
		waitFor(detail::isFinishing);
		assertEquals(PHONE, serverRows().get(0).getString("phone"));
	}

	/** While no user is known yet (the first start's registration has not reached the server), a verified phone still adds the entry. */
	@Test
	public void addWithoutUserAfterVerification() {
		// The form is built on its own with op=add and no MainActivity launch, so no user has been
		// fetched.
		WishListDetailActivity detail = Robolectric.buildActivity(WishListDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WishListDetailActivity.class).putExtra("op", "add")).setup().get();
		fill(detail, PHONE, "东鹏", "YT8001", "红星美凯龙");
		clickHeadRight(detail);
		// Passes the form a verification result with code 100 and the phone extra, without running
		// SMSVerificationActivity.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 100, new Intent().putExtra("phone", PHONE));
		waitFor(detail::isFinishing);
		JSONArray rows = backend.data().getJSONArray("wishlist");
		assertEquals(PHONE, rows.getJSONObject(rows.size() - 1).getString("phone"));
	}

	/** The upload service's four worker threads end when the system destroys it, so a re-created one adds none to them. */
	@Test
	public void uploadThreadsEndWithTheService() {
		// Threads alive before the service starts are excluded, and only threads of classes nested
		// in OssUploadService are counted.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<OssUploadService> first = Robolectric.buildService(OssUploadService.class).create();
		List<Thread> workers = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		workers.removeAll(before);
		workers.removeIf(t -> !t.getClass().getName().startsWith(OssUploadService.class.getName() + "$"));
		assertEquals(4, workers.size());
		// Destroying the service must end all four workers.
		first.destroy();
		waitFor(() -> workers.stream().noneMatch(Thread::isAlive));
	}

	/**
	 * A code that could not be sent lets 发送验证码 be tapped again; the number the code went to is
	 * the one stored, though the field was edited after it was sent.
	 */
	@Test
	public void smsSendFailsThenFieldEditedAfterSending() throws Exception {
		launchWithUser();
		SMSVerificationActivity sms = Robolectric.buildActivity(SMSVerificationActivity.class, smsIntent()).setup().get();
		View send = sms.findViewById(R.id.sendsms);
		// With the backend stopped, the send fails, and the button must become clickable again.
		backend.stop();
		try {
			send.performClick();
			waitFor(send::isClickable);
		} finally {
			// Restarted in finally so the second send and later tests reach a backend.
			backend = Backend.start(18080);
		}
		send.performClick();
		EditText code = (EditText) sms.findViewById(R.id.verification);
		waitFor(code::isEnabled);
		((EditText) sms.findViewById(R.id.phone)).setText("13900139000");
		code.setText(backend.smsCode(PHONE));
		sms.findViewById(R.id.sendOp).performClick();
		assertEquals(PHONE, DBUtil.getInstance(RuntimeEnvironment.getApplication()).getUser().verificationPhone);
	}

	/** Closing the SMS screen while its code is being sent crashes nothing. */
	@Test
	public void smsScreenClosedWhileSending() throws Exception {
		List<Throwable> crashes = new ArrayList<Throwable>();
		// The previous handler is saved and put back after the join; meanwhile every uncaught
		// exception from any thread is collected.
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		ActivityController<SMSVerificationActivity> sms = Robolectric.buildActivity(SMSVerificationActivity.class, smsIntent()).setup();
		Thread sending = null;
		// Holding DefaultProfile's class lock keeps the sending thread blocked while the screen is
		// paused, stopped and destroyed.
		synchronized (DefaultProfile.class) { // the sending thread waits here until the screen is gone
			sms.get().findViewById(R.id.sendsms).performClick();
			sms.pause().stop().destroy();
			// Polls every thread's stack until one is BLOCKED with SMSVerificationActivity on its
			// stack; that is the sending thread.
			while (sending == null) {
				for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
					if (t.getKey().getState() == Thread.State.BLOCKED && Arrays.toString(t.getValue()).contains("SMSVerificationActivity")) {
						sending = t.getKey();
					}
				}
			}
		}
		// The lock has been released here, so the sending thread goes on after the screen is gone,
		// and the join waits for it to end.
		sending.join();
		Thread.setDefaultUncaughtExceptionHandler(old);
		// Comparing the printed list makes a failure show the collected exceptions.
		assertEquals("[]", crashes.toString());
	}

	private static Intent smsIntent() {
		// The extras open the SMS screen in its wish-list mode, prefilled with PHONE.
		return new Intent(RuntimeEnvironment.getApplication(), SMSVerificationActivity.class)
				.putExtra("op", SMSVerificationActivity.WishList_OP).putExtra("phone", PHONE);
	}

	private MainActivity launchWithUser() {
		MainActivity main = launch();
		// Waits until the start has produced a current user, which serverRows and the added rows
		// need.
		waitFor(() -> MyApplication.getMyApplication().getCurrentUser() != null);
		return main;
	}

	/** The backend's wish-list rows of this test's user. */
	private static List<JSONObject> serverRows() {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : backend.data().getJSONArray("wishlist")) {
			// Keeps only rows whose user_id equals the current user's id; it needs a current user
			// to be set.
			if (MyApplication.getMyApplication().getCurrentUser().id.equals(((JSONObject) o).getString("user_id"))) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	private static void switchTab(MainActivity main, int index) {
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(index).performClick();
	}

	private static void openWishListTab(MainActivity main) {
		switchTab(main, 1);
		// Callers read the tab's rows or check its state only after this wait returns.
		waitFor(() -> MyApplication.getMyApplication().dataUpdateState.wishList_state >= 12
				|| MyApplication.getMyApplication().dataUpdateState.wishList_state < 0);
	}

	private WishListDetailActivity openAddForm(MainActivity main) {
		clickHeadRight(main);
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		// MainActivity starts the add form with request code 2; the intent is saved for the result
		// handed back later.
		assertEquals(2, next.requestCode);
		addIntent = next.intent;
		return Robolectric.buildActivity(WishListDetailActivity.class, next.intent).setup().get();
	}

	private static void clickHeadRight(Activity activity) {
		activity.getWindow().getDecorView().findViewById(R.id.head_right).performClick();
		// Idling runs the work the click posted, so toasts and started activities are recorded
		// before the caller asserts on them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the four checked fields in the order the form validates them.
	 */
	private static void fill(Activity a, String phone, String pinpai, String xinghao, String mendian) {
		((EditText) a.findViewById(R.id.phone)).setText(phone);
		((EditText) a.findViewById(R.id.pinpai)).setText(pinpai);
		((EditText) a.findViewById(R.id.xinghao)).setText(xinghao);
		((EditText) a.findViewById(R.id.mendian)).setText(mendian);
	}

	/** Lays the screen out as a 480x800 display does and returns its texts. */
	private static String screen(Activity a) {
		View decor = a.getWindow().getDecorView();
		// Measuring and laying out at exactly 480x800 creates the list's row views, so texts and
		// getChildAt see them.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		return texts(decor);
	}

	private static ImageView rowPicture(MainActivity main, int row) {
		// Lays the screen out first so the requested row exists as a child view.
		screen(main);
		ListView list = main.findViewById(R.id.wishlist_listView);
		return list.getChildAt(row).findViewById(R.id.wishObjPic);
	}

	/** The row's picture view shows the bitmap that the image loader loaded for the key. */
	private static boolean showsPicture(ImageView picture, String key) {
		// True only when the view shows a BitmapDrawable whose bitmap is one of the memory-cache
		// entries for that key, so a placeholder or another picture does not count.
		return picture.getDrawable() instanceof BitmapDrawable
				&& MemoryCacheUtils.findCachedBitmapsForImageUri(key, ImageLoader.getInstance().getMemoryCache())
						.contains(((BitmapDrawable) picture.getDrawable()).getBitmap());
	}

	/** A picture file as a camera leaves it. */
	private static File picture(String name) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
		dir.mkdirs();
		File f = new File(dir, name);
		// Writes a 200x150 RGB PNG under the app's files/DCIM directory and returns the file.
		ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}
}
