package com.galvelor.creativehouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.VendorServer;

/** What the screen tests share: the server stand-in, and opening screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	protected VendorServer server;

	@Before
	public void startServer() throws Exception {
		server = VendorServer.startAsProxy();
	}

	/** Lets the workers answer and runs what they hand to the main thread, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that the app started last, opened. */
	protected static <T extends Activity> T openNext() throws ClassNotFoundException {
		return open(nextIntent());
	}

	protected static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Points the proxy at a closed port, so every request of the app fails. */
	protected static void cutServerOff() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	protected static void setDeviceId(String deviceId) {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(deviceId);
	}

	/** The screen that a button of the main menu opens. */
	protected static <T extends Activity> T fromMainMenu(int button) throws Exception {
		ChMainActivity menu = Robolectric.buildActivity(ChMainActivity.class).setup().get();
		ViewPager banners = (ViewPager) menu.findViewById(R.id.vp);
		waitFor(() -> banners.getAdapter() != null);
		menu.findViewById(button).performClick();
		return openNext();
	}
}
