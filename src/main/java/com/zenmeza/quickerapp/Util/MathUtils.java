package com.zenmeza.quickerapp.Util;

public class MathUtils {
    public static int getInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
