/*
 * Subclasses KikoeruMainActivity without overriding anything, and adds only a static launcher that
 * starts this subclass.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru;

import android.content.Context;
import android.content.Intent;

/**
 * 搜索结果：作品列表页按页加载搜索地址，标题是搜索词
 */
public class KikoeruSearchActivity extends KikoeruMainActivity {

    /**
     * The query is stored under the "title" extra, and url and query are put in exactly as given,
     * even when null.
     */
    public static void startKikoeruSearchActivity(Context context, String url, String query) {
        Intent intent = new Intent(context, KikoeruSearchActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", query);
        context.startActivity(intent);
    }
}
