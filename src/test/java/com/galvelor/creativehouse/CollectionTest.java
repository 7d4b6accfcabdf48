/*
 * Tests the collection screen against rows written straight into the local table through
 * DataHelper. The tests check four things: the grid shows the stored rows; a tap opens the album
 * under the collection's tag name; an album the server no longer has gives way to the offline
 * screen; and the two menu items each finish the screen and start a new one.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galvelor.creativehouse.db.DataHelper;

public class CollectionTest extends Screens {

	/**
	 * Built on the application context, so rows written here are the ones the screen reads.
	 */
	private final DataHelper rows = new DataHelper(RuntimeEnvironment.getApplication());

	private CollectActivity collection;
	private GridView grid;

	private void openCollection() throws Exception {
		collection = fromMainMenu(R.id.button7);
		grid = (GridView) collection.findViewById(R.id.contentGridView);
	}

	@Test
	public void collectionShowsTheStoredRowsAndATapOpensTheAlbum() throws Exception {
		rows.insert("1001", "北欧陶瓷花瓶", "http://img.vendor.example/album/1001");
		// Names an album the server has no goods for, used below to reach the offline screen.
		rows.insert("9999", "已下架的专辑", "http://img.vendor.example/album/9999");
		openCollection();
		waitFor(() -> grid.getAdapter() != null);
		assertEquals("我的收藏", ((TextView) collection.findViewById(R.id.textView0)).getText().toString());
		assertEquals(2, grid.getCount());
		grid.performItemClick(null, 1, 1);
		Intent album = nextIntent();
		assertEquals(ThirdMainActivity2.class.getName(), album.getComponent().getClassName());
		assertEquals("9999", album.getStringExtra("aid"));
		assertEquals("我的收藏", album.getStringExtra("tagName"));

		// The shop no longer has that album: the album screen gives way to the offline screen.
		ThirdMainActivity2 gone = open(album);
		waitFor(gone::isFinishing);
		Intent offline = nextIntent();
		assertEquals(CannotConnectInternetActivity.class.getName(), offline.getComponent().getClassName());
		assertEquals(1, offline.getIntExtra("flag", -1));
	}

	@Test
	public void refreshReloadsAndClearAllLeavesAnEmptyCollectionWithItsToast() throws Exception {
		rows.insert("1001", "北欧陶瓷花瓶", "http://img.vendor.example/album/1001");
		openCollection();
		// Menu.FIRST + 1 finishes the screen and opens a new copy of it, which loads the rows
		// again.
		shadowOf(collection).clickMenuItem(Menu.FIRST + 1);
		assertTrue(collection.isFinishing());
		collection = openNext();
		grid = (GridView) collection.findViewById(R.id.contentGridView);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(1, grid.getCount());

		// Menu.FIRST deletes every row, after which selectAll gives null rather than an empty
		// list.
		shadowOf(collection).clickMenuItem(Menu.FIRST);
		assertNull(rows.selectAll());
		collection = openNext();
		// An empty collection shows its toast and sets no adapter on the grid.
		waitFor(() -> "您还没有收藏哦！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((GridView) collection.findViewById(R.id.contentGridView)).getAdapter());
	}
}
