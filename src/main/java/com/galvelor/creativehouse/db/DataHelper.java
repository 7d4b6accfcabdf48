/*
 * Stores saved product rows (aid, description, picture path) in the local SQLite table and reads
 * them back as ProductBean objects. Each method opens its own database through SqliteHelper and
 * closes it before returning, so no connection is shared between calls. Reads map column index 0
 * to aid, 1 to picdesc and 2 to picpath, the order that SqliteHelper's create statement gives.
 */
package com.galvelor.creativehouse.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvelor.creativehouse.vo.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {

	private SqliteHelper helper;
	private static final String TABLENAME = "chtable";

	public DataHelper(Context context) {
		helper = new SqliteHelper(context);
	}

	/**
	 * The table has no key, so inserting the same aid twice leaves two rows.
	 */
	public void insert(String aid, String picdesc, String picpath) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("aid", aid);
		cv.put("picdesc", picdesc);
		cv.put("picpath", picpath);
		System.out.println("插入数据————》"+picdesc);
		db.insert(TABLENAME, null, cv);
		db.close();
	}

	/**
	 * Removes every row whose aid matches, duplicates included.
	 */
	public void delete(String aid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String whereClause = "aid=?";
		String[] whereArgs = { aid };
		db.delete(TABLENAME, whereClause, whereArgs);
		db.close();
	}
	
	public void deleteAllRows() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(TABLENAME, null, null);
		db.close();
	}
	/**
	 * Returns null when nothing matches; with duplicate rows the loop overwrites productBean, so
	 * the last row read wins.
	 */
	public ProductBean select(String aid) {
		ProductBean productBean = null;
		SQLiteDatabase db = helper.getWritableDatabase();
		System.out.println("select--->" + aid);
		String sql = "select * from chtable where aid=?";
		String[] args = { aid };
		Cursor result = db.rawQuery(sql, args);
		result.moveToFirst();

		while (!result.isAfterLast()) {
			System.out.println("database存在---》" + result.getString(1));

			productBean = new ProductBean(result.getString(2),
					result.getString(1), result.getString(0));
			result.moveToNext();
		}
		result.close();
		db.close();
		return productBean;

	}

	public List<ProductBean> selectAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<ProductBean> data = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		String sql = "select * from chtable";
		Cursor result = db.rawQuery(sql, null);
		result.moveToFirst();

		while (!result.isAfterLast()) {
			productBean = new ProductBean(result.getString(2),
					result.getString(1), result.getString(0));
			data.add(productBean);
			result.moveToNext();
		}
		result.close();
		db.close();
		// 表中没有数据时返回null
		if (productBean == null) {
			data = null;
		}
		return data;

	}
}
