/*
 * Starts an asynchronous GET on one client shared by all calls; constructing the object is the
 * whole request, and the callback runs later on the client's thread.
 */
package com.gallabex.mruanjian.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpGet {
    private static final OkHttpClient client = new OkHttpClient();

    public HttpGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
