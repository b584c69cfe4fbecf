package com.zenmeza.quickerapp.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 自动化的增删查；动作列表与触发方式存为 JSON 文本
 */
public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private static final String TABLE = "auto_bean";
    private final Gson mGson = new Gson();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    private SQLiteDatabase db() {
        return SqlHelper.getInstance().getWritableDatabase();
    }

    /**
     * 新增；autoID 已存在时更新那一行，列表中的位置不变
     */
    public void add(AutoBean bean) {
        ContentValues values = new ContentValues();
        values.put("autoID", bean.autoID);
        values.put("autoType", bean.autoType);
        values.put("autoName", bean.autoName);
        values.put("autoIcon", bean.autoIcon);
        values.put("autoDetail", bean.autoDetail);
        values.put("groupID", bean.groupID);
        values.put("autoTag", bean.autoTag);
        values.put("repeatNum", bean.repeatNum);
        values.put("isAs", bean.isAs);
        values.put("enable", bean.enable);
        values.put("isTop", bean.isTop);
        values.put("time", bean.time);
        values.put("imei", bean.imei);
        values.put("remark", bean.remark);
        values.put("sortNum", bean.sortNum);
        values.put("executeBean", mGson.toJson(bean.executeBean));
        values.put("extra", bean.extra);
        values.put("actionList", mGson.toJson(bean.actionList));
        if (db().update(TABLE, values, "autoID = ?", new String[]{bean.autoID}) == 0) {
            db().insert(TABLE, null, values);
        }
    }

    public void addList(List<AutoBean> list) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (AutoBean bean : list) {
                add(bean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delByID(String autoID) {
        db().delete(TABLE, "autoID = ?", new String[]{autoID});
    }

    public void delByIDSet(Set<String> idSet) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (String autoID : idSet) {
                delByID(autoID);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AutoBean> searchAll() {
        return query(null, null);
    }

    /**
     * 按分组查询；没有分组的自动化存的是 "null"，所以 null 分组也能查到它们
     */
    public List<AutoBean> searchAllByGroup(String groupID) {
        return query("groupID = ?", new String[]{String.valueOf(groupID)});
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> list = query("autoID = ?", new String[]{String.valueOf(autoID)});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<AutoBean> query(String selection, String[] args) {
        List<AutoBean> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                List<ActionBean> actionList = mGson.fromJson(str(c, "actionList"), new TypeToken<List<ActionBean>>() {
                }.getType());
                list.add(new AutoBean(c.getLong(c.getColumnIndexOrThrow("id")), str(c, "autoID"), str(c, "autoType"),
                        str(c, "autoName"), str(c, "autoIcon"), str(c, "autoDetail"), str(c, "groupID"),
                        str(c, "autoTag"), num(c, "repeatNum"), num(c, "isAs") != 0, num(c, "enable") != 0,
                        num(c, "isTop") != 0, str(c, "time"), str(c, "imei"), str(c, "remark"), num(c, "sortNum"),
                        mGson.fromJson(str(c, "executeBean"), ExecuteBean.class), str(c, "extra"),
                        actionList == null ? new ArrayList<ActionBean>() : actionList));
            }
        }
        return list;
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }
}
