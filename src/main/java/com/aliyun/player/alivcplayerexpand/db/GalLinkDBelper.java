/*
 * SQLite store that maps source names to links. When the database file is first created, onCreate
 * builds the table and fills it from a string-array resource, splitting each item at its first '|'
 * into a name and a link. selDataName opens its own helper on each call, reads the link for one
 * name and closes both the cursor and the helper before returning.
 */
package com.aliyun.player.alivcplayerexpand.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.player.alivcplayerexpand.bean.room.GalEntity;
import com.gallabex.mruanjian.R;

/**
 * 数据源库，首次使用时由 R.array.gal_links（名称|链接）建立
 */
public class GalLinkDBelper extends SQLiteOpenHelper {
    public static final String TABLE = "gal_link";
    private final Context context;

    public GalLinkDBelper(Context context) {
        super(context, "gal_link.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so each name holds at most one link.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, link TEXT)");
        for (String item : context.getResources().getStringArray(R.array.gal_links)) {
            // A limit of 2 keeps any later '|' inside the link: "a|b|c" gives name "a" and link
            // "b|c". The two parts fill the two placeholders in order.
            db.execSQL("INSERT INTO " + TABLE + " VALUES (?, ?)", item.split("\\|", 2));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按名称查数据源，没有时返回 null
     */
    public static GalEntity selDataName(Context context, String name) {
        // try-with-resources closes the cursor and then the helper, on return or on exception.
        try (GalLinkDBelper helper = new GalLinkDBelper(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT link FROM " + TABLE + " WHERE name = ?", new String[]{name})) {
            // moveToFirst is false when no row matches the name, and the method then returns null.
            return cursor.moveToFirst() ? new GalEntity(name, cursor.getString(0)) : null;
        }
    }
}
