/*
 * Stores, deletes and lists history rows in one SQLite table through a single shared instance.
 * Each public call opens the database through a new SQLiteOpenHelper, runs one insert, delete or
 * query, and closes it when its try block ends, so no connection is held between calls. The table
 * is created the first time the database file is opened, and at version 1 there are no upgrade
 * steps.
 */
package com.ixbenex.xiaspeakcounter.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixbenex.xiaspeakcounter.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the voice calculator's history in SQLite.
 */
public class HistoryBeanSqlUtil {
    private static final String TABLE = "HistoryBean";
    private static final HistoryBeanSqlUtil mInstance = new HistoryBeanSqlUtil();

    public static HistoryBeanSqlUtil getInstance() {
        return mInstance;
    }

    /**
     * It uses MyApp's context, so MyApp.onCreate must have run first; getWritableDatabase calls
     * onCreate only when history.db does not exist yet.
     */
    private SQLiteDatabase open() {
        return new SQLiteOpenHelper(MyApp.getContext(), "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, historyID TEXT, voice TEXT, src TEXT, resutl TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * The id column is not written, so SQLite's AUTOINCREMENT assigns it.
     */
    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("historyID", bean.getHistoryID());
        values.put("voice", bean.getVoice());
        values.put("src", bean.getSrc());
        values.put("resutl", bean.getResutl());
        values.put("time", bean.getTime());
        try (SQLiteDatabase db = open()) {
            db.insert(TABLE, null, values);
        }
    }

    /**
     * Matches on the generated historyID string, not the numeric id; an unknown id deletes
     * nothing.
     */
    public void delByID(String historyID) {
        try (SQLiteDatabase db = open()) {
            db.delete(TABLE, "historyID = ?", new String[]{historyID});
        }
    }

    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        // Ordering by id lists rows oldest first. Columns are read by position, which matches the
        // CREATE TABLE order.
        try (SQLiteDatabase db = open(); Cursor cursor = db.query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new HistoryBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }
}
