package com.talvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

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

import com.talvilin.adapter.LingGanImageAdapter;
import com.talvilin.adapter.MianJiSelectAdapter;
import com.talvilin.db.DBUtil;
import com.talvilin.vo.ImageShowEntity;

/** Jobs 25–29: the 灵感 tab, its filters and area dialog, the viewer, own uploads and their deletion. */
@SuppressWarnings("unchecked")
public class LingGanJobsTest extends AppTestBase {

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

		assertEquals(160f, MyApplication.getMyApplication().getUser_2().getMianJi(), 0);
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
		java.util.Collections.sort(out);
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
