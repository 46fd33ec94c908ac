package com.talvilin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvilin.db.DBUtil;
import com.talvilin.service.OssUploadService;

/**
 * The job tests' host: the backend replacement on this machine (also the SMS endpoint, through the
 * proxy settings the Aliyun client reads), and a bounded wait for the answers that pool threads
 * post back to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static Backend backend;

	private static ServiceController<OssUploadService> service;

	@BeforeClass
	public static void startBackend() throws IOException {
		backend = Backend.start(18080);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "18080");
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/** DBUtil keeps its database in a static; each test gets the fresh one of its own application. */
	@After
	public void closeDatabase() {
		DBUtil.getInstance(RuntimeEnvironment.getApplication()).close();
		service = null;
	}

	/**
	 * The app's start as a user makes it: SplashActivity (the guide on the first run, whose
	 * 立刻体验 is tapped), then the MainActivity it starts.
	 */
	public static MainActivity launch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		runStartedServices();
		View guideButton = splash.findViewById(R.id.liketiyian);
		if (guideButton != null && guideButton.getVisibility() == View.VISIBLE) {
			guideButton.performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** The system's part: the services that the app started get their start commands. */
	public static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (service == null) {
				service = Robolectric.buildService(OssUploadService.class, intent).create();
			}
			service.withIntent(intent).startCommand(0, 1);
		}
	}

	/** Runs the main looper and the started services until the condition holds, 20 s at the most. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			runStartedServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 20 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static MyApplication app() {
		return MyApplication.getMyApplication();
	}

	/** The text of the activity's TextView with that id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of every shown TextView under the view, one a line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(texts(group.getChildAt(i)));
			}
		}
		return out.toString();
	}

	/**
	 * ImageLoader is one for the whole run: a picture still loading when a test ends would be shown
	 * in that test's window during the next test, whose layout pass then measures the old screens
	 * against the new application's data. Its loads end with the test.
	 */
	@After
	public void stopImageLoads() {
		ImageLoader.getInstance().stop();
	}
}
