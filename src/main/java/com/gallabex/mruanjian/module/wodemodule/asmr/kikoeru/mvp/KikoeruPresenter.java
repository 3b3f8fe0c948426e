package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruDetailsEntity;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;
import com.gallabex.mruanjian.utils.HtmlUtils;
import com.gallabex.mruanjian.utils.HttpGet;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fetches works data over HTTP and reports the result to a view. loadData parses a page of works,
 * loadDetails parses a work's file tree, and both go through get. get turns a network failure, a
 * non-success status or bad JSON into showErrorView. View callbacks run on OkHttp's background
 * thread, so views must move UI work to the main thread.
 */
public class KikoeruPresenter {
    private final KikoeruContract.View view;

    public KikoeruPresenter(KikoeruContract.View view) {
        this.view = view;
    }

    public void loadData(String url) {
        get(url, body -> {
            KikoeruListEntity resultBean = JSON.parseObject(body, KikoeruListEntity.class, Feature.SupportNonPublicField);
            // A page whose works array is missing or empty counts as empty: the body {"works":[]}
            // leads to emptyData.
            if (resultBean.getWorks() == null || resultBean.getWorks().isEmpty()) {
                view.emptyData();
            } else {
                view.showSuccessView(resultBean);
            }
        });
    }

    public void loadDetails(String url) {
        get(url, body -> {
            // The root of the details JSON is an array of top-level nodes; a null result and zero
            // nodes both go to emptyData.
            KikoeruDetailsEntity[] treeBeans = JSON.parseObject(body, KikoeruDetailsEntity[].class, Feature.SupportNonPublicField);
            if (treeBeans == null || treeBeans.length == 0) {
                view.emptyData();
            } else {
                // Arrays.asList wraps the parsed array as a fixed-size list.
                view.showDetailsView(Arrays.asList(treeBeans));
            }
        });
    }

    private void get(String url, Consumer<String> handler) {
        new HttpGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.showErrorView(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // getHtmlBody throws IOException for any non-2xx status, so the handler only
                    // ever parses a successful body.
                    handler.accept(HtmlUtils.getHtmlBody(response));
                } catch (IOException | JSONException e) {
                    view.showErrorView(e.getMessage());
                }
            }
        });
    }
}
