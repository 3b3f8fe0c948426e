/*
 * Reads an OkHttp response as text, turning any status outside 200 to 299 into an IOException such
 * as "HTTP 404".
 */
package com.gallabex.mruanjian.utils;

import java.io.IOException;

import okhttp3.Response;

public class HtmlUtils {

    /**
     * 响应体转字符串，失败的响应抛出 IOException
     */
    public static String getHtmlBody(Response response) throws IOException {
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        // string() reads the whole body and closes it, so it can be read only once.
        return response.body().string();
    }
}
