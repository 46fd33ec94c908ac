/*
 * Checks DBUtil on Robolectric's application: after two replaceUser calls with different ids,
 * getUser must give back the second user with its fields intact, and a wish-list entry added by
 * addWishList must come back first from getWishList with its user id.
 */
package com.talvilin.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvilin.vo.User;
import com.talvilin.vo.WishListEntity;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

	/** DBUtil keeps its database in a static; the next test gets the fresh one of its own application. */
	@After
	public void closeDatabase() {
		DBUtil.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	@Test
	public void storesOneUserAndReadsItBack() {
		DBUtil db = DBUtil.getInstance(RuntimeEnvironment.getApplication());
		db.replaceUser(new User("7", "", "", "2026-12-16", "", "", 0, 0, "{}", ""));
		// The second call has another id, so the test expects getUser to give this later user, not
		// the first.
		db.replaceUser(new User("8", "13800000000", "13800000000", "2026-12-16", "张三", "a/b/c", 88.5f, 1, "{}", ""));
		User user = db.getUser();
		assertEquals("8", user.id);
		assertEquals("13800000000", user.verificationPhone);
		assertEquals(88.5f, user.mianJi, 0.001f);
		assertEquals(1, user.queShiFlag);
	}

	@Test
	public void wishListEntryKeepsItsUserId() {
		DBUtil db = DBUtil.getInstance(RuntimeEnvironment.getApplication());
		db.addWishList(new WishListEntity("w1", "13800000000", "", "东鹏", "X1", "", "", "", 0, "", "2026-12-16", "8", ""));
		assertEquals("8", db.getWishList().get(0).user_id);
	}
}
