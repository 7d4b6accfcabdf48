/*
 * Creates and versions the "chdb" database holding the single chtable that DataHelper reads and
 * writes; the table name here must match DataHelper's.
 */
package com.galvelor.creativehouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "chdb";
	private static final String TABLENAME = "chtable";
	private static final int DATABASEVERSION = 1;

	public SqliteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + TABLENAME
				+ " (aid varchar not null,picdesc varchar not null, picpath varchar not null)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASEVERSION runs this, which drops the table and all saved rows before
		// recreating it empty.
		String sql = "drop table if exists " + TABLENAME;
		db.execSQL(sql);
		onCreate(db);
	}

}
