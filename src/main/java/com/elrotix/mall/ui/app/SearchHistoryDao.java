/*
 * Stores and reads search terms for the signed-in user in the SEARCHRECORD table. Every row is
 * keyed by the user id that PrefsManager holds at the moment of each call. The constructor opens
 * the database once, and all three methods share that handle, so switching users only changes
 * which rows later calls touch.
 */
package com.elrotix.mall.ui.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrotix.mall.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    private SearchRecordDbHelper dbHelper;
    private SQLiteDatabase database;

    public SearchHistoryDao(Context context) {
        dbHelper = new SearchRecordDbHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    //清除数据
    public void clearHistory(){
        database.delete("SEARCHRECORD", "USERID" + "=?",
                new String[]{String.valueOf(PrefsManager.getInstance().getString("user_id"))});
    }

    //添加
    public void addRecord(String record){
        ContentValues values = new ContentValues();
        values.put("USERID", String.valueOf(PrefsManager.getInstance().getString("user_id")));
        values.put("HISTORYRECORD", record);
        // Each call inserts a new row even when the term is already stored; repeats are only
        // collapsed when read.
        database.insert("SEARCHRECORD", null, values);
    }

    //查询数据
    public List<String> getHistory(){
        List<String> list = new ArrayList<>();
        String userId = String.valueOf(PrefsManager.getInstance().getString("user_id"));
        // DISTINCT drops repeated terms, and ORDER BY _id DESC puts later insertions ahead of
        // earlier ones.
        Cursor cursor = database.rawQuery(
                "SELECT DISTINCT(HISTORYRECORD) FROM SEARCHRECORD WHERE USERID=?" +
                        " ORDER BY _id DESC",
                new String[]{userId});

        while (cursor.moveToNext()) {
            String record = cursor.getString(cursor
                    .getColumnIndex("HISTORYRECORD"));
            list.add(record);
        }

        cursor.close();
        return list;
    }
}
