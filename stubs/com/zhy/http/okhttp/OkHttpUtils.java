/*
 * Stand-in for okhttputils (not served by any registry), over okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient sClient = new OkHttpClient();

    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    public static OkHttpClient client() {
        return sClient;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }
}
