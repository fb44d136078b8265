/*
 * Opens the SQLite file innomaps.db at schema version 1; onCreate and onUpgrade have empty bodies,
 * so no tables are created or migrated here.
 */
package com.dalvorix.innomaps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

	public Database(Context context) {
		super(context, "innomaps.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
