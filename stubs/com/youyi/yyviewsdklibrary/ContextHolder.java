/*
 * Part of the view library stand-in: the application context, as the library finds it itself.
 */
package com.youyi.yyviewsdklibrary;

import android.content.Context;

public class ContextHolder {
    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
