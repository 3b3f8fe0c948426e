/*
 * Web page screen for a named source. startAsmrActivity puts a lookup key and a toolbar title into
 * the Intent. initViews looks the key up in the link database and loads the stored link into a
 * JavaScript-enabled WebView; when no row exists it shows a toast and leaves the page blank. The
 * base class calls initViews before initToolBar, so the toolbar is set even when the lookup fails.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.aliyun.player.alivcplayerexpand.bean.room.GalEntity;
import com.aliyun.player.alivcplayerexpand.db.GalLinkDBelper;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.base.RxBaseActivity;
import com.gallabex.mruanjian.utils.ToastUtil;

public class AsmrActivity extends RxBaseActivity {

    public static void startAsmrActivity(Context context, String key, String title) {
        Intent intent = new Intent(context, AsmrActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The lookup runs synchronously on the main thread and opens the database helper on every
        // call.
        GalEntity galEntity = GalLinkDBelper.selDataName(getApplication(), getIntent().getStringExtra("key"));
        if (galEntity == null) {
            ToastUtil.showMessage(this, "数据源为空");
            return;
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(galEntity.getLink());
    }

    @Override
    public void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.drawable.ic_search_back);
        // The back arrow finishes only this screen.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asmr;
    }
}
