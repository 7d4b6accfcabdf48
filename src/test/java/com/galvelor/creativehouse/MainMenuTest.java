/*
 * Tests the main menu. Banners come from the server, and a tap opens the banner's link and title
 * in the web screen. Each button starts its screen with the expected extras, half the display
 * width is stored, and a failed banner request finishes the menu into the offline screen.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainMenuTest extends Screens {

	@Test
	public void bannersAreTheServersAndATapOpensTheBannersLink() throws Exception {
		ChMainActivity menu = Robolectric.buildActivity(ChMainActivity.class).setup().get();
		ViewPager banners = (ViewPager) menu.findViewById(R.id.vp);
		// The pager has no adapter until the banner request has come back on the main thread.
		waitFor(() -> banners.getAdapter() != null);
		assertEquals(3, banners.getAdapter().getCount());
		// The pager starts at position 0, so its first child is the first banner's page.
		banners.getChildAt(0).performClick();
		Intent web = nextIntent();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://cloud.vendor.example/yunying/topic.php?id=1", web.getStringExtra("url"));
		assertEquals("新品上架：北欧风家居", web.getStringExtra("titleContent"));
	}

	@Test
	public void buttonsOpenTheirScreensAndTheGridColumnWidthIsStored() {
		ChMainActivity menu = Robolectric.buildActivity(ChMainActivity.class).setup().get();
		int[] categories = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		// Button i+1 must send menu_cid i+1, its own label as menu_name, and an event id; one
		// started intent is checked per click.
		for (int i = 0; i < categories.length; i++) {
			Button button = (Button) menu.findViewById(categories[i]);
			button.performClick();
			Intent list = nextIntent();
			assertEquals(SecondMainActivity.class.getName(), list.getComponent().getClassName());
			assertEquals(i + 1, list.getIntExtra("menu_cid", -1));
			assertEquals(button.getText().toString(), list.getStringExtra("menu_name"));
			assertNotNull(list.getStringExtra("event_id"));
		}
		assertEquals("创意家居", ((Button) menu.findViewById(R.id.button1)).getText().toString());
		menu.findViewById(R.id.button6).performClick();
		assertEquals(FourthMainActivity.class.getName(), nextIntent().getComponent().getClassName());
		menu.findViewById(R.id.button7).performClick();
		assertEquals(CollectActivity.class.getName(), nextIntent().getComponent().getClassName());
		int width = menu.getResources().getDisplayMetrics().widthPixels;
		// Matches the integer division in ChMainActivity: a 1080-pixel width gives 540.
		assertEquals(width / 2, menu.getSharedPreferences("phoneWindows", Context.MODE_PRIVATE).getInt("imageWidth", -1));
	}

	@Test
	public void aFailedBannerRequestOpensTheOfflineScreenWithFlag0() throws Exception {
		// Cut before the menu is built, so its banner request fails.
		cutServerOff();
		ChMainActivity menu = Robolectric.buildActivity(ChMainActivity.class).setup().get();
		waitFor(menu::isFinishing);
		Intent offline = nextIntent();
		assertEquals(CannotConnectInternetActivity.class.getName(), offline.getComponent().getClassName());
		// The menu passes flag 0, where the category list passes 1.
		assertEquals(0, offline.getIntExtra("flag", -1));
	}
}
