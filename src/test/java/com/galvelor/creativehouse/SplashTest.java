/*
 * Checks the splash and offline screens: the splash's delayed switch to the main menu, the offline
 * screen it opens when the network is down, and the two behaviours of the offline screen's button,
 * chosen by the flag extra.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

public class SplashTest extends Screens {

	@Test
	public void splashOpensTheMainMenuAfterThreeSecondsWhenOnline() {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
		// At 2999 ms no screen has started yet. One more millisecond reaches the 3000 ms delay, so
		// the main menu starts and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertNull(nextIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(ChMainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aNetworkThatIsNotConnectedLeadsToTheOfflineScreenWhoseRetryGoesThroughTheSplash() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a Wi-Fi network that exists but is DISCONNECTED, which the splash treats as
		// being offline.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		CannotConnectInternetActivity offline = openNext();
		Button tryAgain = (Button) offline.findViewById(R.id.tryAgain);
		// Without a flag extra, the button carries the retry caption, and a click starts the
		// splash again and finishes the offline screen.
		assertEquals("重新试试……", tryAgain.getText().toString());
		tryAgain.performClick();
		assertEquals(WelcomeActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(offline.isFinishing());
	}

	@Test
	public void offlineScreenWithFlag1OnlyClosesAndExitEndsTheProcess() throws Exception {
		CannotConnectInternetActivity offline = open(new Intent(RuntimeEnvironment.getApplication(),
				CannotConnectInternetActivity.class).putExtra("flag", 1));
		Button tryAgain = (Button) offline.findViewById(R.id.tryAgain);
		// With flag 1, the button carries the other caption and only finishes the screen, starting
		// nothing.
		assertEquals("返回……", tryAgain.getText().toString());
		tryAgain.performClick();
		assertNull(nextIntent());
		assertTrue(offline.isFinishing());
		offline.findViewById(R.id.exit).performClick();
		// The exit button kills the app's own process, not just the activity.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
