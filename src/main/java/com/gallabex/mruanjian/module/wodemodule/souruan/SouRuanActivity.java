/*
 * Software search screen. It opens with the search bar already shown and fetches the software page
 * once through the presenter, keeping every scraped entry. On each query change or submit it keeps
 * the entries whose name contains the text and swaps a fresh list fragment into place. The current
 * query is stored, so entries arriving after the user has typed are filtered by it at once.
 * Presenter callbacks come from a background thread and are moved to the UI thread before they
 * touch state or views.
 */
package com.gallabex.mruanjian.module.wodemodule.souruan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.base.RxBaseActivity;
import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;
import com.gallabex.mruanjian.module.zhuanye.ZhuanYeDataFragment;
import com.gallabex.mruanjian.module.zhuanye.mvp.ZhuanYeContract;
import com.gallabex.mruanjian.module.zhuanye.mvp.ZhuanYePresenter;
import com.gallabex.mruanjian.widget.CustomEmptyView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索软件：软件页里名称含搜索词的条目，列表同分类页
 */
public class SouRuanActivity extends RxBaseActivity implements ZhuanYeContract.View {
    /**
     * Empty until the presenter delivers, so a search typed earlier produces no rows and the empty
     * text.
     */
    private List<ZhuanYeEntity> zhuanYeList = new ArrayList<>();
    /**
     * Starts as "", and contains("") is true, so the first delivered list shows every entry.
     */
    private String query = "";

    public static void startSouRuanActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SouRuanActivity.class));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MaterialSearchView searchView = findViewById(R.id.search_view);
        searchView.showSearch();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit reuses the change handler, so both paths filter the same way.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return true;
            }
        });
        new ZhuanYePresenter(this).load("https://www.ruancang.net/#/?page=0&id=0");
    }

    private void search(String query) {
        this.query = query;
        List<ZhuanYeEntity> result = new ArrayList<>();
        for (ZhuanYeEntity zhuanYe : zhuanYeList) {
            // The match is a case-sensitive substring test: "shop" matches "Photoshop 2024", but
            // "Shop" would not.
            if (zhuanYe.getName().contains(query)) result.add(zhuanYe);
        }
        // commitNow applies the replace synchronously, so the new fragment is in place before
        // showEmpty runs; each search builds a new fragment from the filtered list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list, ZhuanYeDataFragment.newInstance(result)).commitNow();
        // The empty view hides when any entry matches and shows the no-match text otherwise.
        showEmpty(result.isEmpty(), "没有找到相关软件");
    }

    private void showEmpty(boolean empty, String text) {
        CustomEmptyView emptyView = findViewById(R.id.empty_layout);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Image and text are set again on every call, because the same view serves the no-match,
        // empty-data and failure cases.
        emptyView.setEmptyImage(R.drawable.img_load_error);
        emptyView.setEmptyText(text);
    }

    @Override
    public void showSuccessView(List<ZhuanYeEntity> zhuanYeList) {
        runOnUiThread(() -> {
            // The list is swapped on the UI thread, then the stored query is applied so the screen
            // reflects what was typed.
            this.zhuanYeList = zhuanYeList;
            search(query);
        });
    }

    @Override
    public void emptyData() {
        // An empty page shows the empty view with its own text, whatever the current query.
        runOnUiThread(() -> showEmpty(true, "数据为空"));
    }

    @Override
    public void showErrorView(String message) {
        // The error message is not shown; every failure displays the same fixed text.
        runOnUiThread(() -> showEmpty(true, "加载失败"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sou_ruan;
    }
}
