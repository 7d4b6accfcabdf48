/*
 * Checks MyService against the local VendorServer, reading each request back from the server's
 * log: which query parameters a call sends and what the parsed beans hold.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;

import org.junit.Test;

import com.galvelor.creativehouse.service.MyService;
import com.galvelor.creativehouse.util.HttpUrl;
import com.galvelor.creativehouse.vo.ProductInfoBean;
import com.galvelor.creativehouse.vo.ThirdProductInfoBean;

public class MyServiceTest extends Screens {

	private final MyService myService = new MyService();

	/**
	 * The log is shared and never cleared between tests, so only its last entry belongs to the
	 * call just made.
	 */
	private String lastRequest() {
		return server.requests.get(server.requests.size() - 1);
	}

	@Test
	public void pathsCarryTagAndPageOnlyWithATag() throws Exception {
		// With a null tag only menu_cid is sent, and the server then answers with the first tab's
		// page 1.
		ProductInfoBean first = myService.getProductInfoBean("1", null, 3);
		assertEquals(HttpUrl.path + "menu_cid=1", lastRequest());
		assertEquals("1", first.getPage());
		ProductInfoBean second = myService.getProductInfoBean("1", "bj", 2);
		assertEquals(HttpUrl.path + "menu_cid=1&tag=bj&page=2", lastRequest());
		// Total is the page count the server computes as (albums + pageSize - 1) / pageSize, not a
		// count of albums.
		assertEquals("3", second.getTotal());
		assertEquals("1007", second.getPbList().get(0).getAid());
		myService.getThirdProductInfoBean("1015");
		assertEquals(HttpUrl.path + "aid=1015", lastRequest());
	}

	@Test
	public void goodsWithAnEmptyGidAreDropped() throws Exception {
		ThirdProductInfoBean album = myService.getThirdProductInfoBean("1015");
		assertEquals("4", album.getTotal());
		// The server reports four goods, but the bean holds three, because a good with an empty
		// gid is dropped.
		assertEquals(3, album.getSgbList().size());
		for (int i = 0; i < 3; i++) {
			assertFalse(album.getSgbList().get(i).getGid().isEmpty());
		}
	}

	@Test
	public void anAnswerWithoutTheTodayAndTomorrowListsGivesNull() throws Exception {
		assertNotNull(myService.getTodayAndTomorrowInfo(HttpUrl.todayandtomorrow_path));
		assertNull(myService.getTodayAndTomorrowInfo(HttpUrl.adPath));
	}
}
