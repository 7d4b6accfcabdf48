/*
 * Checks DataHelper on a fresh database. select and selectAll give null when nothing matches.
 * Inserting an aid twice keeps both rows, and select returns the later one. delete removes every
 * row of an aid, and deleteAllRows empties the table.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galvelor.creativehouse.db.DataHelper;
import com.galvelor.creativehouse.vo.ProductBean;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	@Test
	public void insertSelectDeleteAndSelectAll() {
		DataHelper rows = new DataHelper(RuntimeEnvironment.getApplication());
		assertNull(rows.selectAll());
		assertNull(rows.select("1"));

		rows.insert("1", "desc one", "path one");
		rows.insert("2", "desc two", "path two");
		rows.insert("1", "desc again", "path again");
		ProductBean one = rows.select("1");
		assertEquals("1", one.getAid());
		assertEquals("desc again", one.getPicDesc());
		assertEquals("path again", one.getPicPath());
		// Three rows, not two: a repeated aid adds a row rather than replacing the first.
		assertEquals(3, rows.selectAll().size());

		rows.delete("1");
		// Both rows with aid 1 are gone, leaving only aid 2.
		assertNull(rows.select("1"));
		ProductBean two = rows.selectAll().get(0);
		assertEquals(1, rows.selectAll().size());
		assertEquals("path two", two.getPicPath());
		assertEquals("desc two", two.getPicDesc());

		rows.deleteAllRows();
		assertNull(rows.selectAll());
	}
}
