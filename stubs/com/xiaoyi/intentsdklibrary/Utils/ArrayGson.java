/*
 * Stand-in for the intent library's ArrayGson (not served by any registry): a JSON array into a
 * list; null for text that is no such array.
 */
package com.xiaoyi.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ArrayGson {
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                if (!element.isJsonObject()) {
                    return null;
                }
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
