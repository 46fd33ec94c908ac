/*
 * Robolectric tests cover the app's start: SplashActivity's guide pages and its timed hand-over,
 * user registration and refresh, MainActivity's tab bar and double Back to leave, the forced
 * upgrade with its installer, and a tab's reload view when the backend is down. Time on the paused
 * main looper is moved on by idle, so a timer can be checked just before it fires and again just
 * after, for example 2900 then 3000 ms for the splash. The helpers tab and loaded find a pager
 * fragment by its tag and decide when it has finished loading; job 3 and job 30 wait on them.
 */
package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.talvilin.db.DBUtil;
import com.talvilin.fragment.BaseFragment;
import com.talvilin.vo.User;

/** Issue 7: jobs 1-4 and 30 (the start, the tab bar, the upgrade, the reload view). */
public class StartJobsTest extends AppTestBase {

	/**
	 * The packed ARGB colour of the dot for the current guide page; every other dot must have a
	 * different colour.
	 */
	private static final int FOCUSED_DOT = 0xFFD84315;

	private static void idle(long ms) {
		// Moves the main looper's clock on by ms and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The tab fragment that MainActivity's pager shows at a position. */
	private static BaseFragment tab(MainActivity main, int position) {
		// FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", and
		// here the item id is the position; the lookup gives null before the pager has created
		// that page.
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
		return (BaseFragment) f;
	}

	private static boolean loaded(MainActivity main, int position) {
		BaseFragment f = tab(main, position);
		// A tab counts as loaded only when its view exists, its required data is present, the
		// loading view is gone and the content frame holds a view.
		return f != null && f.getView() != null && f.isMustDataHasValues()
				&& f.getView().findViewById(R.id.loading_view).getVisibility() == View.GONE
				&& ((ViewGroup) f.getView().findViewById(R.id.frame_content)).getChildCount() > 0;
	}

	// Job 1: the guide on the first run, its dots follow the page, 立刻体验 opens MainActivity; then the splash.
	@Test
	public void firstRunShowsTheGuideOnce() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPager pager = splash.findViewById(R.id.guidePages);
		ViewGroup dots = splash.findViewById(R.id.viewGroup);
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(6, dots.getChildCount());
		// The pages are visited out of order, so a dot left focused from an earlier page would
		// fail the check.
		for (int page : new int[] {3, 5, 1}) {
			pager.setCurrentItem(page);
			for (int i = 0; i < 6; i++) {
				int color = ((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor();
				// Exactly the dot whose index equals the page has the focused colour.
				assertEquals(i == page, color == FOCUSED_DOT);
			}
		}
		splash.findViewById(R.id.liketiyian).performClick();
		// 100 ms of looper time lets the click's posted start of MainActivity run.
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The second splash runs with the app data the first one left, and it hides the guide and
		// its button.
		Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.GONE, second.findViewById(R.id.linearLayout01).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.liketiyian).getVisibility());
	}

	// Job 2: the splash hands over after 3 s; the first start registers the device, a later one refreshes the user.
	@Test
	public void startRegistersThenRefreshesTheUser() {
		launch();
		// The first launch registers the device, and the user then appears in SQLite.
		waitFor(() -> DBUtil.getInstance(RuntimeEnvironment.getApplication()).getUser() != null);
		User stored = DBUtil.getInstance(RuntimeEnvironment.getApplication()).getUser();
		// The backend keeps users in an object keyed by the id as a string.
		JSONObject registered = backend.data().getJSONObject("users").getJSONObject(stored.getId() + "");
		assertNotNull(registered);
		int users = backend.data().getJSONObject("users").size();
		// The name is changed only on the server, so seeing 张三 later proves the start refreshed
		// the stored user.
		registered.put("name", "张三");

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 2900 ms nothing has started yet; 100 ms later, at 3000 ms, MainActivity is started
		// and the splash finishes.
		idle(2900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		waitFor(() -> "张三".equals(app().getCurrentUser().getName()));
		assertEquals("张三", DBUtil.getInstance(RuntimeEnvironment.getApplication()).getUser().getName());
		// Even after the started services have run, the user count stays the same, so a later
		// start does not register again.
		runStartedServices();
		assertEquals(users, backend.data().getJSONObject("users").size());
	}

	// Job 3: each tab shows itself, sets the title and the right button, loads its data; Back twice leaves.
	@Test
	public void tabsShowTheirDataAndBackTwiceLeaves() {
		MainActivity main = launch();
		ViewGroup indicator = main.findViewById(R.id.indicator);
		TextView title = main.findViewById(R.id.head_title);
		TextView right = main.findViewById(R.id.head_right);
		// position, title, right button, a text the tab shows once its data has come
		String[][] expected = {{"3", "找工长", "", "张建国"}, {"2", "预算", "新建预算", "计算预算"},
				{"1", "心愿主材", "增加主材", "还没有心愿主材"}, {"4", "建材市场", "", "东鹏瓷砖 特价85折起"},
				{"5", "灵感", "为我报价", "地中海风"}, {"0", "首页", "", "500元"}};
		// Tabs are visited in the order 3, 2, 1, 4, 5, 0, so each switch moves the pager and none
		// relies on the start page.
		for (String[] e : expected) {
			int position = Integer.parseInt(e[0]);
			indicator.getChildAt(position).performClick();
			waitFor(() -> loaded(main, position));
			assertEquals(position, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
			assertEquals(e[1], title.getText().toString());
			// A tab without a right button leaves it INVISIBLE, not GONE.
			assertEquals(e[2].isEmpty() ? View.INVISIBLE : View.VISIBLE, right.getVisibility());
			if (!e[2].isEmpty()) {
				assertEquals(e[2], right.getText().toString());
			}
			assertTrue(texts(tab(main, position).getView()).contains(e[3]));
		}

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back shows a toast and keeps the activity; only a second Back finishes it.
		assertEquals("在按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	// Job 4: a newer, forced version: the dialog after 15 s, yes downloads and starts the installer, return closes.
	@Test
	public void upgradeDownloadsAndInstalls() throws Exception {
		// Marks the backend's version as forced before the splash asks for it.
		backend.data().getJSONObject("version").put("force", true);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The version has to be in before the splash hands over, or the upgrade check would have
		// nothing to compare.
		waitFor(() -> app().getVersion() != null);
		splash.findViewById(R.id.liketiyian).performClick();
		idle(100);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// No dialog at 14900 ms, and one is showing at 15000 ms.
		idle(14900);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Robolectric lists every start here, the splash's hand-over (request code -1) too: wait for the installer's.
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null
				&& Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivityForResult().intent.getAction()));
		IntentForResult install = shadowOf(main).getNextStartedActivityForResult();
		// The installer is started for a result with MainActivity's request code, with the APK
		// MIME type and a file the backend sent.
		assertEquals(MainActivity.InstallApp_requestCode, install.requestCode);
		assertEquals("application/vnd.android.package-archive", install.intent.getType());
		assertEquals("talvilin placeholder apk", new String(Files.readAllBytes(Paths.get(install.intent.getData().getPath())), "UTF-8"));
		assertFalse(main.isFinishing());
		// Cancelling a forced install finishes MainActivity.
		shadowOf(main).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
	}

	// Job 30: with the replacement stopped a tab shows its reload view; once it is back, a tap loads the data.
	@Test
	public void reloadViewLoadsAfterTheServerReturns() throws Exception {
		MainActivity main = launch();
		// With the backend stopped, the 找工长 tab (position 3) cannot load and shows its reload
		// view.
		backend.stop();
		try {
			((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(3).performClick();
			waitFor(() -> tab(main, 3).getView().findViewById(R.id.reload_view).getVisibility() == View.VISIBLE);
		} finally {
			// Restarted on port 18080 in finally and stored in the shared backend field, so the
			// later steps and tests have a backend even if the wait fails.
			backend = Backend.start(18080);
		}
		// A click on the loading view starts the load again, which now succeeds.
		tab(main, 3).getView().findViewById(R.id.loading_view).performClick();
		waitFor(() -> loaded(main, 3));
		assertTrue(texts(tab(main, 3).getView()).contains("张建国"));
	}
}
