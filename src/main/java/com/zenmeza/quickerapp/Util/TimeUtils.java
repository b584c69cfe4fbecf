package com.zenmeza.quickerapp.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class TimeUtils {

    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * 自动化ID
     */
    public static String createAutoID() {
        return "auto" + createID();
    }

    /**
     * 唯一ID：毫秒时间，同一毫秒内依次加一
     */
    public static String createID() {
        long now = System.currentTimeMillis();
        return String.valueOf(LAST_ID.updateAndGet(last -> Math.max(last + 1, now)));
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
