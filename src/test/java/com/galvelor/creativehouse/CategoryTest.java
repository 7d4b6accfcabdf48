/*
 * Tests the category list opened from the first menu button: its tabs and first page, tab
 * switching with its analytics log, paging on scroll, a late page from the old tab and a server
 * failure. One test points the HTTP proxy at a local socket. There, one page request is held back
 * while every other request is forwarded at once.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.vo.MenuCatBean;

import vendor.VendorServer;

public class CategoryTest extends Screens {

	private SecondMainActivity list;
	private GridView tabs;
	private GridView grid;

	private void openCategory() throws Exception {
		list = fromMainMenu(R.id.button1);
		tabs = (GridView) list.findViewById(R.id.titleGridView);
		grid = (GridView) list.findViewById(R.id.contentGridView);
		// The content grid gets its adapter only after the first page is handled, so this wait
		// means the data is in.
		waitFor(() -> grid.getAdapter() != null);
	}

	private String tabWord(int position) {
		// Builds a fresh cell from the adapter rather than reading a laid-out child, so the word
		// can be checked before the grid draws.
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
		// The extras come from the second cell's good: its aid, description and picture path, plus
		// the current tab's name.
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
		// The tab tap is logged under the MobclickAgent tag, with the tab's name at the end of the
		// message.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.endsWith(": 墙面装饰")));
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilTotalPagesAreShown() throws Exception {
		openCategory();
		// Reaching the last of 6 cells loads page 2 (12 cells). Reaching the last of 12 loads page
		// 3, which adds only 2, giving 14.
		grid.setSelection(5);
		waitFor(() -> grid.getCount() == 12);
		grid.setSelection(11);
		waitFor(() -> grid.getCount() == 14);
		grid.setSelection(13);
		// With the last cell visible and a short pause, the count staying 14 and no page=4 request
		// show paging stops at the server's page total.
		waitFor(() -> grid.getLastVisiblePosition() == 13);
		Thread.sleep(200);
		assertEquals(14, grid.getCount());
		assertFalse(server.requests.stream().anyMatch(request -> request.endsWith("page=4")));
	}

	/** Holds back the next request for a page of albums; the server answers the others at once. */
	private Socket holdPageRequest(ServerSocket held, Proxy vendor) throws Exception {
		// Loops over incoming connections until one asks for a page. Other requests are forwarded
		// at once, so the screen keeps working meanwhile.
		while (true) {
			Socket request = held.accept();
			// A proxied request line is method, absolute url and version, so the second field is
			// the full target.
			String target = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine().split(" ")[1];
			if (target.contains("page=")) {
				return request;
			}
			answer(request, target, vendor);
		}
	}

	private static void answer(Socket request, String target, Proxy vendor) throws Exception {
		// Fetches the target from the server through its proxy and replies with a minimal HTTP/1.1
		// response. Content-Length and Connection: close let the client end the read.
		byte[] body = new URL(target).openConnection(vendor).getInputStream().readAllBytes();
		try (OutputStream out = request.getOutputStream()) {
			out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + body.length + "\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			out.write(body);
		}
	}

	@Test
	public void aPageOfTheOldTabThatArrivesAfterATabTapIsNotAddedToTheNewTab() throws Exception {
		openCategory();
		// Keeps the proxy port that reaches the server before the property is switched to the
		// holding socket.
		Proxy vendor = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",
				Integer.parseInt(System.getProperty("http.proxyPort"))));
		try (ServerSocket held = new ServerSocket(0)) {
			// A 5-second accept timeout makes the test fail rather than hang if no page request
			// ever arrives.
			held.setSoTimeout(5000);
			// From here on, new requests reach the holding socket instead of the server.
			System.setProperty("http.proxyPort", String.valueOf(held.getLocalPort()));
			grid.setSelection(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Socket pageRequest = holdPageRequest(held, vendor);
			// The tab tap's requests must be answered while page 2 stays held, so the server is
			// started as proxy again before the tap.
			VendorServer.startAsProxy();
			tabs.performItemClick(null, 1, 1);
			waitFor(() -> grid.getCount() == 3);
			// Only now the old tab's page 2 comes back.
			answer(pageRequest, HttpUrl.path + "menu_cid=1&tag=bj&page=2", vendor);
		}
		// The page footer hiding marks that the late page has been handled. The grid still holding
		// 3 cells shows it was not added.
		waitFor(() -> list.findViewById(R.id.llPage).getVisibility() == View.GONE);
		assertEquals(3, grid.getCount());
	}

	@Test
	public void aServerFailureOpensTheOfflineScreenWithFlag1AndClosesTheList() throws Exception {
		list = fromMainMenu(R.id.button2);
		// The first list opens while the server works. Reopening with the same intent after the
		// cut makes its load fail.
		cutServerOff();
		list = open(list.getIntent());
		waitFor(list::isFinishing);
		Intent offline = nextIntent();
		assertEquals(CannotConnectInternetActivity.class.getName(), offline.getComponent().getClassName());
		// The list passes flag 1, where the main menu passes 0.
		assertEquals(1, offline.getIntExtra("flag", -1));
	}
}
