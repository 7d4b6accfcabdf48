/*
 * Checks the picks screen reached from the main menu: the gallery it fills, the web page that a
 * pick opens, and what the screen does when its request fails.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TomorrowTest extends Screens {

	@Test
	public void aPickOpensTheWebPageWhichShowsTheTitleAndLoadsTheItemLink() throws Exception {
		// The device id becomes the app_oid parameter of the item link that the web page loads.
		setDeviceId("860000000000001");
		FourthMainActivity picks = fromMainMenu(R.id.button6);
		Gallery gallery = (Gallery) picks.findViewById(R.id.fourthpage_myGallery);
		assertEquals(3, gallery.getCount());
		// Position 1 is the second pick, and its id, 4102, ends the link loaded below.
		gallery.performItemClick(null, 1, 1);

		WebViewActivity web = openNext();
		WebView page = (WebView) web.findViewById(R.id.webView);
		assertEquals("精品推荐", ((TextView) web.findViewById(R.id.textView0)).getText().toString());
		assertEquals("http://cloud.yijia.com/goto/item.php?app_id=YOUR_APP_ID&app_oid=860000000000001"
				+ "&app_version=Android1.0&app_channel=91&id=4102", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		web.findViewById(R.id.button0).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void aFailedRequestOpensTheOfflineScreenWithFlag1AndClosesThePicks() throws Exception {
		// With the proxy pointed at a closed port, the picks request fails while the screen is
		// created. The screen then finishes itself and starts the offline screen with flag 1,
		// whose button only closes it.
		cutServerOff();
		FourthMainActivity picks = open(new Intent(RuntimeEnvironment.getApplication(), FourthMainActivity.class));
		assertTrue(picks.isFinishing());
		Intent offline = nextIntent();
		assertEquals(CannotConnectInternetActivity.class.getName(), offline.getComponent().getClassName());
		assertEquals(1, offline.getIntExtra("flag", -1));
	}
}
