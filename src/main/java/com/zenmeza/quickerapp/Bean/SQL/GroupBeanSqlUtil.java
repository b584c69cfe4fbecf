package com.zenmeza.quickerapp.Bean.SQL;

import android.database.Cursor;

public class GroupBeanSqlUtil {
    private static final GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();

    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private GroupBeanSqlUtil() {
    }

    public GroupBean searchByID(String groupID) {
        try (Cursor cursor = SqlHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT groupID, groupName FROM group_bean WHERE groupID = ?", new String[]{String.valueOf(groupID)})) {
            return cursor.moveToFirst() ? new GroupBean(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
