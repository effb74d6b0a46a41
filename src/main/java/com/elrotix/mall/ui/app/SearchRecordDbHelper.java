/*
 * Opens or creates the version-1 SQLite file wine.db and, on first creation, builds the
 * SEARCHRECORD table, whose auto-increment _id gives SearchHistoryDao's queries their insertion
 * order.
 */
package com.elrotix.mall.ui.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchRecordDbHelper extends SQLiteOpenHelper {
    public SearchRecordDbHelper(Context context) {
        super(context, "wine.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建搜索记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS SEARCHRECORD(_id INTEGER PRIMARY KEY AUTOINCREMENT,USERID,HISTORYRECORD)");
        onUpgrade(db, 1, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
