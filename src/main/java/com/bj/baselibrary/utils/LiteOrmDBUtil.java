/*
 * Persists objects by serializing them with Gson and reading them back into the requested class.
 * The database opens lazily from the application context. table makes sure the class's table
 * exists before each read, insert or delete, so callers never create tables themselves.
 */
package com.bj.baselibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的对象存储：每个实体类一张表（表名为类的 simple name），一行存对象的 JSON。
 */
public class LiteOrmDBUtil {
    private static final String DB_NAME = "liteorm.db";
    private static final Gson gson = new Gson();
    /**
     * One shared handle, reopened when it is null or closed.
     */
    private static SQLiteDatabase db;

    public static synchronized void createCascadeDB(Context context) {
        if (db == null || !db.isOpen()) {
            db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
    }

    private static synchronized SQLiteDatabase table(Class<?> cls) {
        if (db == null || !db.isOpen()) {
            createCascadeDB(BaseApplication.getInstance());
        }
        // Classes with the same simple name in different packages share one table.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + cls.getSimpleName() + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
        return db;
    }

    public static <T> List<T> getQueryAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Ordering by _id returns objects in insertion order.
        Cursor cursor = table(cls).rawQuery("SELECT json FROM \"" + cls.getSimpleName() + "\" ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), cls));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void deleteAll(Class<?> cls) {
        // All rows are removed. Because of AUTOINCREMENT, later ids keep growing instead of
        // restarting.
        table(cls).delete("\"" + cls.getSimpleName() + "\"", null, null);
    }

    public static long insert(Object obj) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(obj));
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return table(obj.getClass()).insert("\"" + obj.getClass().getSimpleName() + "\"", null, values);
    }
}
