/*
 * Drives the album screen through the category screen, so the album gets the extras a real tap
 * sends. openAlbum picks a tab and a grid cell, then waits for the loading overlay to hide. The
 * tests check the picture count, the gallery, the shop link built with the device id, the collect
 * button toggling a stored row, sharing of the selected good, and an album with no goods.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.galvelor.creativehouse.db.DataHelper;
import com.galvelor.creativehouse.util.HttpUrl;

public class AlbumTest extends Screens {

	private ThirdMainActivity2 album;
	private Gallery gallery;

	/** Opens the album at this position of the first category's tab, as the category screen does. */
	private void openAlbum(int tab, int position) throws Exception {
		SecondMainActivity list = fromMainMenu(R.id.button1);
		GridView tabs = (GridView) list.findViewById(R.id.titleGridView);
		GridView grid = (GridView) list.findViewById(R.id.contentGridView);
		waitFor(() -> grid.getAdapter() != null);
		if (tab > 0) {
			// Tapping another tab reloads the grid. Waiting for its 3 cells makes the click below
			// open the new tab's album, not one from the first tab.
			tabs.performItemClick(null, tab, tab);
			waitFor(() -> grid.getCount() == 3);
		}
		grid.performItemClick(null, position, position);
		album = openNext();
		gallery = (Gallery) album.findViewById(R.id.fourthpage_myGallery);
		// The hidden overlay is taken as the sign that the album's data has been handled before
		// anything is asserted.
		waitFor(() -> album.findViewById(R.id.relativeLayoutPB).getVisibility() == View.GONE);
	}

	private String count() {
		return ((TextView) album.findViewById(R.id.textView0)).getText().toString();
	}

	@Test
	public void albumShowsItsGoodsAndAGoodOpensItsShopPage() throws Exception {
		// Set before opening, so the shop url built for a good ends with this id as app_oid.
		setDeviceId("860000000000001");
		openAlbum(0, 0);
		assertEquals("3张图", count());
		assertEquals(3, gallery.getCount());
		assertTrue(gallery instanceof GalleryExt);
		assertEquals("桌面摆件", ((Button) album.findViewById(R.id.button0)).getText().toString());
		gallery.performItemClick(null, 1, 1);
		Intent web = nextIntent();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The tap at position 1 opens the second good, whose id 5002 follows the pItem prefix.
		assertEquals(HttpUrl.pItem + "5002&app_oid=860000000000001", web.getStringExtra("url"));
		assertEquals("北欧陶瓷花瓶 原木色", web.getStringExtra("titleContent"));
	}

	@Test
	public void collectTogglesTheStoredRowAndTheButton() throws Exception {
		openAlbum(0, 0);
		Button collect = (Button) album.findViewById(R.id.buttonCollect);
		DataHelper rows = new DataHelper(album);
		assertEquals("    收藏", collect.getText().toString());
		// The background's source resource id tells which of the two drawables the button shows.
		assertEquals(R.drawable.collect, shadowOf(collect.getBackground()).getCreatedFromResId());
		collect.performClick();
		assertEquals("北欧陶瓷花瓶", rows.select("1001").getPicDesc());
		assertEquals("    已收藏", collect.getText().toString());
		assertEquals(R.drawable.collect_ed, shadowOf(collect.getBackground()).getCreatedFromResId());
		collect.performClick();
		assertNull(rows.select("1001"));
		assertEquals("    收藏", collect.getText().toString());
	}

	@Test
	public void shareSharesTheGoodTheGalleryHasSelected() throws Exception {
		openAlbum(0, 0);
		// Selecting position 2 proves that share sends the selected good, not the first one.
		gallery.setSelection(2);
		album.findViewById(R.id.buttonShare).performClick();
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("北欧陶瓷花瓶 灰色-->" + HttpUrl.pItem + "5003"));
	}

	@Test
	public void anAlbumWithNoGoodsShowsItsToastAndNoPictures() throws Exception {
		// Tab 1, cell 2 is an album the server returns no goods for.
		openAlbum(1, 2);
		assertEquals("0张图", count());
		assertNull(gallery.getAdapter());
		assertEquals("Sorry!亲，数据丢失了……", ShadowToast.getTextOfLatestToast());
	}
}
