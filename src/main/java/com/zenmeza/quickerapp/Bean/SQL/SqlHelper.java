package com.zenmeza.quickerapp.Bean.SQL;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmeza.quickerapp.AD.MyApp;

/**
 * 自动化与分组的数据库
 */
public class SqlHelper extends SQLiteOpenHelper {

    private static SqlHelper sInstance;

    public static synchronized SqlHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SqlHelper();
        }
        return sInstance;
    }

    private SqlHelper() {
        super(MyApp.getContext(), "quicker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE auto_bean (id INTEGER PRIMARY KEY AUTOINCREMENT, autoID TEXT UNIQUE, autoType TEXT, "
                + "autoName TEXT, autoIcon TEXT, autoDetail TEXT, groupID TEXT, autoTag TEXT, repeatNum INTEGER, "
                + "isAs INTEGER, enable INTEGER, isTop INTEGER, time TEXT, imei TEXT, remark TEXT, sortNum INTEGER, "
                + "executeBean TEXT, extra TEXT, actionList TEXT)");
        db.execSQL("CREATE TABLE group_bean (groupID TEXT PRIMARY KEY, groupName TEXT)");
        db.execSQL("INSERT INTO group_bean (groupID, groupName) VALUES (?, ?)", new Object[]{"666", "默认分组"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
