/*
 * Downloads a page and turns every anchor that has an href into a software entry, named by its
 * text and pointing at its absolute URL. It then tells the view success, empty or error. The work
 * runs on the HTTP client's thread, so the view receives its callbacks off the main thread.
 */
package com.gallabex.mruanjian.module.zhuanye.mvp;

import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;
import com.gallabex.mruanjian.utils.HtmlUtils;
import com.gallabex.mruanjian.utils.HttpGet;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZhuanYePresenter {
    private final ZhuanYeContract.View view;

    public ZhuanYePresenter(ZhuanYeContract.View view) {
        this.view = view;
    }

    /**
     * 加载软件页，页面上的每个链接是一项
     */
    public void load(String url) {
        new HttpGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.showErrorView(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<ZhuanYeEntity> zhuanYeList = new ArrayList<>();
                try {
                    // Passing url as the base URI lets absUrl resolve relative hrefs: href
                    // "/soft/ps" on a page of some host becomes that host's /soft/ps.
                    for (Element a : Jsoup.parse(HtmlUtils.getHtmlBody(response), url).select("a[href]")) {
                        zhuanYeList.add(new ZhuanYeEntity(a.text(), a.absUrl("href")));
                    }
                } catch (IOException e) {
                    view.showErrorView(e.getMessage());
                    // Returning here keeps an error from also being reported as an empty page.
                    return;
                }
                // A page with no anchors that have an href reports emptyData instead of an empty
                // success list.
                if (zhuanYeList.isEmpty()) {
                    view.emptyData();
                } else {
                    view.showSuccessView(zhuanYeList);
                }
            }
        });
    }
}
