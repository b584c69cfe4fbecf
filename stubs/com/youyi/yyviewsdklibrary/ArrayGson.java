/*
 * Stand-in for the view library's ArrayGson (not served by any registry): Gson parsing.
 */
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;

public class ArrayGson {
    public <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
