package com.talvilin.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvilin.vo.User;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

	@Test
	public void storesOneUserAndReadsItBack() {
		DBUtil db = DBUtil.getInstance(RuntimeEnvironment.getApplication());
		db.replaceUser(new User("7", "", "", "2026-12-16", "", "", 0, 0, "{}", ""));
		db.replaceUser(new User("8", "13800000000", "13800000000", "2026-12-16", "张三", "a/b/c", 88.5f, 1, "{}", ""));
		User user = db.getUser();
		assertEquals("8", user.id);
		assertEquals("13800000000", user.verificationPhone);
		assertEquals(88.5f, user.mianJi, 0.001f);
		assertEquals(1, user.queShiFlag);
	}
}
