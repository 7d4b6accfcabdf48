package com.galvelor.creativehouse;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.galvelor.creativehouse.vo.MenuCatBean;

public class CategoryTest extends Screens {

	private SecondMainActivity list;
	private GridView tabs;
	private GridView grid;

	private void openCategory() throws Exception {
		list = fromMainMenu(R.id.button1);
		tabs = (GridView) list.findViewById(R.id.titleGridView);
		grid = (GridView) list.findViewById(R.id.contentGridView);
		waitFor(() -> grid.getAdapter() != null);
	}

	private String tabWord(int position) {
		return ((TextView) tabs.getAdapter().getView(position, null, tabs)).getText().toString();
	}

	@Test
	public void categoryShowsItsTabsAndFirstPageAndATapOpensTheAlbum() throws Exception {
		openCategory();
		assertEquals("创意家居", ((TextView) list.findViewById(R.id.textView0)).getText().toString());
		assertEquals(2, tabs.getCount());
		assertEquals("桌面摆件", tabWord(0));
		assertEquals(6, grid.getCount());
		assertEquals(View.GONE, list.findViewById(R.id.relativeLayoutPB).getVisibility());
		grid.performItemClick(null, 1, 1);
		Intent album = nextIntent();
		assertEquals(ThirdMainActivity2.class.getName(), album.getComponent().getClassName());
		assertEquals("1002", album.getStringExtra("aid"));
		assertEquals("木质小鹿摆件", album.getStringExtra("picDesc"));
		assertEquals("http://img.vendor.example/album/1002", album.getStringExtra("picPath"));
		assertEquals("桌面摆件", album.getStringExtra("tagName"));
	}

	@Test
	public void aTabTapReloadsThatTabMarksItAndReportsIt() throws Exception {
		openCategory();
		tabs.performItemClick(null, 1, 1);
		waitFor(() -> grid.getCount() == 3);
		assertEquals("墙面装饰", ((TextView) list.findViewById(R.id.textView0)).getText().toString());
		assertEquals("1", ((MenuCatBean) tabs.getAdapter().getItem(1)).getTextColour());
		assertEquals("0", ((MenuCatBean) tabs.getAdapter().getItem(0)).getTextColour());
		assertNotEquals(((TextView) tabs.getAdapter().getView(0, null, tabs)).getCurrentTextColor(),
				((TextView) tabs.getAdapter().getView(1, null, tabs)).getCurrentTextColor());
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.endsWith(": 墙面装饰")));
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilTotalPagesAreShown() throws Exception {
		openCategory();
		grid.setSelection(5);
		waitFor(() -> grid.getCount() == 12);
		grid.setSelection(11);
		waitFor(() -> grid.getCount() == 14);
		grid.setSelection(13);
		waitFor(() -> grid.getLastVisiblePosition() == 13);
		Thread.sleep(200);
		assertEquals(14, grid.getCount());
		assertFalse(server.requests.stream().anyMatch(request -> request.endsWith("page=4")));
	}

	@Test
	public void aServerFailureOpensTheOfflineScreenWithFlag1AndClosesTheList() throws Exception {
		list = fromMainMenu(R.id.button2);
		cutServerOff();
		list = open(list.getIntent());
		waitFor(list::isFinishing);
		Intent offline = nextIntent();
		assertEquals(CannotConnectInternetActivity.class.getName(), offline.getComponent().getClassName());
		assertEquals(1, offline.getIntExtra("flag", -1));
	}
}
