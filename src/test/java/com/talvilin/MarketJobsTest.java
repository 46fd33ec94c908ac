/*
 * Robolectric tests drive the 建材市场 tab of MainActivity and the screens it opens: the specials and
 * discount list, the category and brand ranking lists, a local brand's products in
 * LocalPinPaiListActivity and the picture pager in ImageShowActivity. Each test reaches its screen
 * by clicking as a user would, then builds the next activity from the intent that nextStarted
 * takes from the application's record of started activities. Swipes, double taps and pinches are
 * built as MotionEvents whose times come from the shared static field time, which begin moves
 * forward for every gesture. Tests that edit the backend's JSON rows in place put the old value
 * back in a finally block, so later tests see the original data.
 */
package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvilin.adapter.LocalPinPaiAdapter;
import com.view.imageshow.TouchImageView;

/** Jobs 20–24: the 建材市场 tab, a local brand's products and the product picture viewer. */
public class MarketJobsTest extends AppTestBase {

	/** Opens the 建材市场 tab as the user does; it shows 品牌特价 once its data is in. */
	private static MainActivity openMarket() {
		// Child 4 of the indicator is the market tab; the wait below holds until the specials list
		// has at least one row laid out.
		MainActivity main = launch();
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(4).performClick();
		// A ListView's child count covers only the rows it has attached, so this stays 0 until the
		// data has arrived and the list has been laid out.
		waitFor(() -> shownRows(main, R.id.listview_huodong) > 0);
		return main;
	}

	/**
	 * Returns 0 when the id is not found in this activity, so it can be polled before the tab's
	 * layout exists; it counts attached row views, not adapter items.
	 */
	private static int shownRows(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		return list == null ? 0 : list.getChildCount();
	}

	/** Taps row i of a list as the user does. */
	private static void tapRow(Activity activity, int id, int i) {
		// The child index is used as the position and the id, which matches the adapter position
		// only while the list's first visible row is position 0.
		ListView list = (ListView) activity.findViewById(id);
		list.performItemClick(list.getChildAt(i), i, i);
	}

	/**
	 * Takes the recorded intent off the application's queue, so each start is seen once; null
	 * means nothing was started, which job21 and job22 assert.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 建材信息 → 瓷砖's local brand 东鹏 → its LocalPinPaiListActivity with products and supplier. */
	private static LocalPinPaiListActivity openLocalBrand() {
		MainActivity main = openMarket();
		// R.id.all switches the tab to the category list (listview_root) and that category's brand
		// ranking (listview_sub).
		main.findViewById(R.id.all).performClick();
		waitFor(() -> shownRows(main, R.id.listview_sub) > 0);
		// Row 0 of the first category's ranking is 东鹏, the local brand, as job21 checks.
		tapRow(main, R.id.listview_sub, 0);
		LocalPinPaiListActivity brand = Robolectric.buildActivity(LocalPinPaiListActivity.class, nextStarted()).setup().get();
		// Waits for both the supplier's phone text and at least one product row, so callers can
		// read either part at once.
		waitFor(() -> ((TextView) brand.findViewById(R.id.phone)).length() > 0 && shownRows(brand, R.id.jiancai_listView) > 0);
		return brand;
	}

	@Test
	public void job20_brandSpecialsOpenTheBrandsSpecialProducts() {
		MainActivity main = openMarket();
		String shown = texts(main.findViewById(R.id.listview_huodong));
		// The shown text is the assertion message, so a failure prints what the list held.
		assertTrue(shown, shown.contains("东鹏瓷砖 特价85折起") && shown.contains("九牧智能马桶 特价"));
		tapRow(main, R.id.listview_huodong, 0);
		Intent intent = nextStarted();
		// The brand name travels to the product list in the "pinpai" extra.
		assertEquals("东鹏", intent.getStringExtra("pinpai"));
		LocalPinPaiListActivity brand = Robolectric.buildActivity(LocalPinPaiListActivity.class, intent).setup().get();
		waitFor(() -> shownRows(brand, R.id.jiancai_listView) > 0);
		assertEquals("东鹏", brand.getMyTitle());
		// only the brand's two specials
		assertEquals(2, ((ListView) brand.findViewById(R.id.jiancai_listView)).getAdapter().getCount());
	}

	@Test
	public void job21_categoriesRankingsAndWhereABrandLeads() {
		MainActivity main = openMarket();
		main.findViewById(R.id.all).performClick();
		waitFor(() -> shownRows(main, R.id.listview_sub) > 0);
		String categories = texts(main.findViewById(R.id.listview_root));
		// startsWith checks that the first six categories come in this order, with 瓷砖 first.
		assertTrue(categories, categories.startsWith("瓷砖\n地板\n开关插座\n卫浴\n橱柜\n木门"));
		String ranking = texts(main.findViewById(R.id.listview_sub));
		// The ranking shown at first is 瓷砖's, so a brand from another category such as 圣象 must be
		// absent.
		assertTrue(ranking, ranking.contains("东鹏") && ranking.contains("马可波罗") && !ranking.contains("圣象"));

		tapRow(main, R.id.listview_sub, 0);	// 东鹏, local
		Intent local = nextStarted();
		assertEquals(LocalPinPaiListActivity.class.getName(), local.getComponent().getClassName());
		// A ranking tap sends isTeJia as the string "0", and the brand screen then lists all its
		// products rather than only its specials.
		assertEquals("0", local.getStringExtra("isTeJia"));
		tapRow(main, R.id.listview_sub, 1);	// 马可波罗, a web page
		Intent web = nextStarted();
		// A brand with a web address is opened as an ACTION_VIEW intent carrying the page address.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com/pinpai/makebolo", web.getDataString());

		tapRow(main, R.id.listview_root, 1);	// 地板
		// Waits on the text rather than on the row count, because the list still holds 瓷砖's rows
		// until the new ranking replaces them.
		waitFor(() -> texts(main.findViewById(R.id.listview_sub)).contains("大自然"));
		assertFalse(texts(main.findViewById(R.id.listview_sub)).contains("东鹏"));
		tapRow(main, R.id.listview_sub, 1);	// 大自然: neither
		// A brand with neither local products nor a web page starts nothing and only shows the
		// toast.
		assertNull(nextStarted());
		assertEquals("网络上无报价", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job22_discountActivitiesAreListed() {
		MainActivity main = openMarket();
		// R.id.huodong fills the same listview_huodong that shows the specials, this time with the
		// discount activities.
		main.findViewById(R.id.huodong).performClick();
		waitFor(() -> texts(main.findViewById(R.id.listview_huodong)).contains("装修节 满1万减1千"));
		assertEquals(2, ((ListView) main.findViewById(R.id.listview_huodong)).getAdapter().getCount());
		tapRow(main, R.id.listview_huodong, 0);
		// A tap on a discount activity opens no screen.
		assertNull(nextStarted());
	}

	@Test
	public void job23_localBrandShowsProductsAndSupplier() {
		LocalPinPaiListActivity brand = openLocalBrand();
		// Reads the texts from the root view so that the supplier header (name, address, phone)
		// and the product rows are both included.
		String shown = texts(brand.findViewById(R.id.jiancai_listView).getRootView());
		for (String s : new String[] {"东鹏瓷砖旗舰店", "城南建材市场A区12号", "020-88880001",
				"仿古砖 灰石纹", "抛光砖 白玉", "厨卫墙砖 米白", "600*600mm"}) {
			assertTrue(shown, shown.contains(s));
		}
	}

	@Test
	public void job24_productPicturesSwipeAndZoom() {
		LocalPinPaiListActivity brand = openLocalBrand();
		// Tapping product row 1 opens the pager at picture index 1, as the assertions below check.
		tapRow(brand, R.id.jiancai_listView, 1);
		ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, nextStarted()).setup().get();
		ViewPager pager = (ViewPager) show.getWindow().getDecorView().findViewById(R.id.image_pager);
		TextView caption = (TextView) show.getWindow().getDecorView().findViewById(R.id.title);
		// A width above 0 shows the pager has been laid out; a visible current page means its
		// picture is displayed.
		waitFor(() -> pager.getWidth() > 0 && current(pager).getVisibility() == View.VISIBLE);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("抛光砖 白玉", caption.getText().toString());

		swipeToNext(pager);
		waitFor(() -> pager.getCurrentItem() == 2);
		assertEquals("厨卫墙砖 米白", caption.getText().toString());

		waitFor(() -> current(pager).getVisibility() == View.VISIBLE);
		TouchImageView image = current(pager);
		doubleTap(pager);
		// After one double tap the picture is zoomed, so it no longer lets the pager scroll; a
		// second double tap undoes this.
		assertFalse(image.pagerCanScroll());
		doubleTap(pager);
		assertTrue(image.pagerCanScroll());
		pinch(pager);
		assertFalse(image.pagerCanScroll());
	}

	/** A local brand's products switched to specials and back: the two specials, then all three again. */
	@Test
	public void localBrandListSwitchesToSpecialsAndBack() {
		LocalPinPaiAdapter adapter = (LocalPinPaiAdapter) ((ListView) openLocalBrand().findViewById(R.id.jiancai_listView)).getAdapter();
		// changeTeJia(true) narrows the brand's three products to its two specials, and false
		// brings all three back.
		adapter.changeTeJia(true);
		assertEquals(2, adapter.getCount());
		adapter.changeTeJia(false);
		assertEquals(3, adapter.getCount());
	}

	/** A brand's web page opens on a phone without the stock browser, in the browser it has. */
	@Test
	public void brandPageOpensWithoutTheStockBrowser() throws Exception {
		MainActivity main = openMarket();
		main.findViewById(R.id.all).performClick();
		waitFor(() -> shownRows(main, R.id.listview_sub) > 0);
		// An activity that accepts http ACTION_VIEW intents in the default category is registered
		// with the shadow package manager.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
		// With checkActivities(true), Robolectric throws when a started intent resolves to no
		// registered activity, so the tap succeeds only if the app's intent matches the filter
		// above.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapRow(main, R.id.listview_sub, 1);	// 马可波罗, a web page
		assertEquals("http://www.example.com/pinpai/makebolo", nextStarted().getDataString());
	}

	/** A special whose brand has no special product left: loading ends and says so. */
	@Test
	public void brandWithoutProductsEndsLoadingWithNotice() {
		// Turning off isTeJia on this row leaves 九牧 with no special product.
		JSONObject jiumu = backend.data().getJSONArray("jiancai").getJSONObject(7);	// 九牧's only special
		jiumu.put("isTeJia", false);
		try {
			MainActivity main = openMarket();
			tapRow(main, R.id.listview_huodong, 2);
			LocalPinPaiListActivity brand = Robolectric.buildActivity(LocalPinPaiListActivity.class, nextStarted()).setup().get();
			// The brand screen reports the empty result with this toast, and the loading view must
			// then be hidden.
			waitFor(() -> "没有建材信息".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.GONE, brand.getWindow().getDecorView().findViewById(R.id.loading_view).getVisibility());
		} finally {
			// Restores the row for the other tests.
			jiumu.put("isTeJia", true);
		}
	}

	/** A picture that fails to load, or whose load is cancelled, offers 重试; once it is there, the tap shows it. */
	@Test
	public void failedPictureRetries() throws Exception {
		JSONObject product = backend.data().getJSONArray("jiancai").getJSONObject(0);
		String picture = product.getString("picture");
		// Points the product at a key the object store does not hold yet, so the first load fails
		// and the page offers 重试.
		product.put("picture", "images/jiancai/later.png");
		try {
			LocalPinPaiListActivity brand = openLocalBrand();
			tapRow(brand, R.id.jiancai_listView, 0);
			ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, nextStarted()).setup().get();
			ViewPager pager = (ViewPager) show.getWindow().getDecorView().findViewById(R.id.image_pager);
			waitFor(() -> current(pager) != null && retry(pager).getVisibility() == View.VISIBLE);
			// Puts the original picture's bytes at the new key with an HTTP PUT to the bucket URL,
			// so a retry can now succeed; a response code of 200 confirms the store took it.
			String store = show.getString(R.string.oss_bucket_url);
			HttpURLConnection put = (HttpURLConnection) new URL(store + "images/jiancai/later.png").openConnection();
			put.setRequestMethod("PUT");
			put.setDoOutput(true);
			try (InputStream in = new URL(store + picture).openStream()) {
				put.getOutputStream().write(in.readAllBytes());
			}
			assertEquals(200, put.getResponseCode());
			retry(pager).performClick();
			// a load cancelled once the picture is in, before it shows, offers 重试 again on its own page
			String loading = ImageLoader.getInstance().getLoadingUriForView(current(pager));
			for (long end = System.currentTimeMillis() + 20000; ImageLoader.getInstance().getMemoryCache().get(loading) == null
					&& System.currentTimeMillis() < end; ) {
				Thread.sleep(10);
			}
			// Cancels the display task after the bitmap is cached but possibly before it is shown,
			// which must bring 重试 back on that page.
			ImageLoader.getInstance().cancelDisplayTask(current(pager));
			waitFor(() -> retry(pager).getVisibility() == View.VISIBLE);
			retry(pager).performClick();
			// The second 重试 shows the picture and hides the retry view.
			waitFor(() -> current(pager).getVisibility() == View.VISIBLE && retry(pager).getVisibility() == View.GONE);
		} finally {
			product.put("picture", picture);
		}
	}

	/**
	 * The retry view sits in the same parent as the current page's image view, so it is looked up
	 * from there.
	 */
	private static View retry(ViewPager pager) {
		return ((View) current(pager).getParent()).findViewById(R.id.retry);
	}

	private static TouchImageView current(ViewPager pager) {
		// Reads the pager's mCurrentView field, which is why the pager is cast to
		// ImageShowViewPager.
		return ((com.view.imageshow.ImageShowViewPager) pager).mCurrentView;
	}

	/** Event time of the gesture being made. */
	private static long time;

	/** A new gesture begins now; returns its down time. */
	private static long begin() {
		// Takes the later of the last event time and the clock, plus 100 ms, and stores it in
		// time; with time at 5000 and uptime at 4000 the down time is 5100, so a gesture never
		// starts before the previous one ended.
		return time = Math.max(time, SystemClock.uptimeMillis()) + 100;
	}

	private static void touch(View v, long down, int action, float x, float y) {
		// Every event of one gesture shares its down time; the event time is the current value of
		// time, and the event is recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A quick swipe to the left across the pager. */
	private static void swipeToNext(View pager) {
		float y = pager.getHeight() / 2f, x0 = pager.getWidth() / 2f;
		long down = begin();
		touch(pager, down, MotionEvent.ACTION_DOWN, x0, y);
		// Five moves 10 ms apart, each 1/12 of the width further left; on a 480 px pager that is
		// 40 px steps, 200 px in 50 ms, which is fast enough to count as a fling to the next page.
		for (int i = 1; i <= 5; i++) {
			time += 10;
			touch(pager, down, MotionEvent.ACTION_MOVE, x0 - i * pager.getWidth() / 12f, y);
		}
		time += 10;
		touch(pager, down, MotionEvent.ACTION_UP, x0 - 5 * pager.getWidth() / 12f, y);
		// the page settles while the screen is drawn
		View root = pager.getRootView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Sixty 16 ms frames, about one second, with a draw after each; ViewPager advances its
		// settling scroll in computeScroll, which runs as the view is drawn.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(new Canvas(screen));
		}
	}

	private static void doubleTap(View pager) {
		float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
		// Each tap gets its own down time from begin, so the second tap comes 100 ms after the
		// first one's up, within the 300 ms double-tap timeout.
		for (int i = 0; i < 2; i++) {
			long down = begin();
			touch(pager, down, MotionEvent.ACTION_DOWN, x, y);
			time += 30;
			touch(pager, down, MotionEvent.ACTION_UP, x, y);
		}
		// Idling 400 ms, past the double-tap timeout, lets the delayed tap handling run before the
		// caller checks the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** Two fingers moving apart sideways, a gesture the pager must leave to the picture. */
	private static void pinch(View pager) {
		float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
		long down = begin();
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		props[0].id = 0;
		props[1].id = 1;
		// The first finger goes down 20 px left of the centre; at step 0 the second finger joins
		// at 20 px to the right.
		touch(pager, down, MotionEvent.ACTION_DOWN, x - 20, y);
		for (int step = 0; step <= 5; step++) {
			// The distance from the centre grows from 20 to 170 px in steps of 30, so the fingers
			// end 340 px apart.
			float d = 20 + step * 30;
			MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
			c[0].x = x - d;
			c[0].y = y;
			c[1].x = x + d;
			c[1].y = y;
			// At step 0 the action is POINTER_DOWN with pointer index 1 packed into its index
			// bits; after that, every step is a MOVE.
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			time += 20;
			// Two pointers with ids 0 and 1, with x and y precision of 1 and every other flag and
			// state set to 0.
			MotionEvent e = MotionEvent.obtain(down, time, action, 2, props, c, 0, 0, 1, 1, 0, 0, 0, 0);
			pager.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
