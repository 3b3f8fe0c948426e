/*
 * Shows one category's software entries as a two-column grid and opens a download popup for the
 * tapped entry's link. The entries are handed in ready-made through newInstance and the retaining
 * constructor, and nothing is fetched here. finishCreateView therefore hides the empty and loading
 * views and builds the grid adapter straight over that list.
 */
package com.gallabex.mruanjian.module.zhuanye;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.adapter.zhuanye.ZhuanYeAdapter;
import com.gallabex.mruanjian.base.RxLazyFragment;
import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;
import com.gallabex.mruanjian.widget.CustomEmptyView;
import com.gallabex.mruanjian.widget.GameDownPoup;
import com.lxj.xpopup.XPopup;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class ZhuanYeDataFragment extends RxLazyFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    CustomEmptyView emptyView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Held as given, not copied, and the same reference is handed to the adapter.
     */
    private List<ZhuanYeEntity> zhuanYeEntities;
    private ZhuanYeAdapter zhuanYeAdapter;

    public static ZhuanYeDataFragment newInstance(List<ZhuanYeEntity> zhuanYeList){
        return new ZhuanYeDataFragment(zhuanYeList);
    }

    public ZhuanYeDataFragment() {
    }

    public ZhuanYeDataFragment(List<ZhuanYeEntity> zhuanYeList) {
        this.zhuanYeEntities=zhuanYeList;
        // Retaining the instance across configuration changes keeps this field, which only this
        // constructor sets.
        setRetainInstance(true);
    }

    @Override
    public void finishCreateView(Bundle state) {
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).transparentNavigationBar().init();
        // Pull-to-refresh is turned off because the page has no reload path and its data is fixed
        // at creation.
        mSwipe.setEnabled(false);
        initView();//初始化控件
        initRecyclerView();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        emptyView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void initRecyclerView() {
        zhuanYeAdapter = new ZhuanYeAdapter(zhuanYeEntities);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(zhuanYeAdapter);
        zhuanYeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the link from the adapter's current data at the tapped position, not from the
            // field.
            String link = zhuanYeAdapter.getData().get(position).getLink();

            new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new GameDownPoup(getContext(), link))
                    .show();
        });
    }

    @Override
    public int getLayoutResId() {
        // This layout must provide the recycle, empty_layout, loading and mSwipe views bound
        // above.
        return R.layout.lifan_search_fragment;
    }
}
