/*
 * Browses pages of works from the "kikoeru" source in a three-column grid, using a URL template
 * whose literal "current" is replaced by the page counter before each KikoeruPresenter request.
 * Each page is appended to the adapter, and a page total worked out from the pagination data
 * decides whether load-more stays on. A tapped work opens KikoeruDetailsActivity, a submitted
 * search hands a built URL to KikoeruSearchActivity, and the overflow menu opens AsmrActivity with
 * a source key or a share popup. At start a separate thread fetches a notice list and offers an
 * update popup when the advertised version code beats the installed one.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.bean.room.GalEntity;
import com.aliyun.player.alivcplayerexpand.db.GalLinkDBelper;
import com.gyf.immersionbar.ImmersionBar;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.adapter.wode.asmr.KikoeruDirAdapter;
import com.gallabex.mruanjian.base.RxBaseActivity;
import com.gallabex.mruanjian.entity.Notice;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;
import com.gallabex.mruanjian.module.wodemodule.asmr.AsmrActivity;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp.KikoeruContract;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp.KikoeruPresenter;
import com.gallabex.mruanjian.utils.APKVersionInfoUtils;
import com.gallabex.mruanjian.utils.HtmlUtils;
import com.gallabex.mruanjian.utils.HttpGet;
import com.gallabex.mruanjian.utils.MyToast;
import com.gallabex.mruanjian.utils.ToastUtil;
import com.gallabex.mruanjian.widget.FenxiangPoup;
import com.gallabex.mruanjian.widget.UpdataPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KikoeruMainActivity extends RxBaseActivity implements KikoeruContract.View {
    private KikoeruPresenter presenter;
    private String url;

    /**
     * Keeps a reference to this activity so anonymous listeners can pass it as the context.
     */
    private KikoeruMainActivity mContext = this;

    private GalEntity galEntity;
    private KikoeruDirAdapter kikoeruDirAdapter;
    private KikoeruListEntity resultBean;
    @BindView(R.id.gal_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.icon_img)
    ImageView roundedImageView;
    @BindView(R.id.gengduo)
    ImageView gengduo;
    //搜索框
    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    /**
     * One-based page number put into the URL; reset to 1 on refresh and advanced only after a page
     * arrives while more pages remain.
     */
    private int current = 1;
    /**
     * Cleared in onResume but set only in onDestroy, so unlike the details screen, results that
     * arrive while paused are still applied.
     */
    private boolean close = false;

    public static void startKikoeruMainActivity(Context context, String url) {
        Intent intent = new Intent(context, KikoeruMainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "推荐");
        context.startActivity(intent);
    }

    public static void startKikoeruMainActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, KikoeruMainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true) //有导航栏的情况可以用 false，没有导航栏必须用true
                .statusBarDarkFont(true)//状态栏深色字体
                .transparentNavigationBar()//会成为内容延申状态
                .init();
        presenter = new KikoeruPresenter(this);
        galEntity = GalLinkDBelper.selDataName(getApplication(), "kikoeru");
        // Without a source link nothing else is set up: no listeners are attached and no request
        // is sent.
        if (galEntity == null) {
            ToastUtil.showMessage(this, "数据源为空");
            return;
        }
        // Default template when no "url" extra is given; its "page=current" later becomes page=1,
        // page=2 and so on.
        url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url")
                : galEntity.getLink() + "api/works?order=create_date&sort=desc&page=current&subtitle=0";
        if (getIntent().hasExtra("title")) toolbar.setTitle(getIntent().getStringExtra("title"));
        // The update check runs on its own thread so setup goes on without waiting for it.
        new Thread(() -> upNotice()).start();
        initSwipe();
        initSearch();
        initRecyclerView();
        loadData();
        overridePendingTransition(0, 0);
    }

    private void initSwipe() {
        mSwipe.setOnRefreshListener(() -> {
            // Restarts at page 1 and clears the grid so the new first page is not appended after
            // the old pages; the swipe spinner stops at once and item_loading stands in until data
            // arrives.
            current = 1;
            loadData();
            kikoeruDirAdapter.setNewData(null);
            kikoeruDirAdapter.setEmptyView(R.layout.item_loading, recyclerView);
            mSwipe.setRefreshing(false);
        });
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.icon_img)
    public void searchBtn() {
        searchView.showSearch();
        roundedImageView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // String.replace swaps every "current" in the URL, e.g. "page=current" with current 3
        // becomes "page=3", and so would any other "current" in a passed-in URL.
        String kurl = url.replace("current", String.valueOf(current));
        presenter.loadData(kurl);
    }

    @Override
    public void initRecyclerView() {
        kikoeruDirAdapter = new KikoeruDirAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(kikoeruDirAdapter);
        kikoeruDirAdapter.setOnItemClickListener((adapter, view, position) -> {
            KikoeruDetailsActivity.startKikoeruDetailsActivity(KikoeruMainActivity.this, kikoeruDirAdapter.getData().get(position));
        });
        // Waits 500 ms and then asks for the page that showSuccessView has already moved current
        // to.
        kikoeruDirAdapter.setOnLoadMoreListener(() ->
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 500), recyclerView);
    }

    @Override
    public void showSuccessView(KikoeruListEntity resultBean) {
        if (close) return;
        runOnUiThread(() -> {
            this.resultBean = resultBean;
            kikoeruDirAdapter.addData(resultBean.getWorks());
            // With totalCount 95 and pageSize 20 there are 5 pages; after page 1 current becomes 2
            // and load-more continues, and when page 5 arrives current is not below 5, so
            // load-more is switched off.
            if (current < getTotal()) {
                current++;
                kikoeruDirAdapter.loadMoreComplete();
            } else {
                kikoeruDirAdapter.setEnableLoadMore(false);
            }
            finishTask();
        });
    }

    @OnClick(R.id.gengduo)
    public void tips() {
        // The choice is dispatched on the item text, so each case label must match its array
        // string exactly; the empty icon array means no icons are shown.
        XPopup.Builder builder = new XPopup.Builder(this).atView(gengduo);
        builder.asAttachList(new String[]{"中文音声", "同人音声", "音声录播", "asmr5", "中文音声视频", "分享"}, new int[]{},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String text) {
                        switch (text) {
                            case "中文音声":
                                AsmrActivity.startAsmrActivity(mContext, "asmr", text);
                                break;
                            case "中文音声视频":
                                AsmrActivity.startAsmrActivity(mContext, "asmr6", text);
                                break;
                            case "asmr5":
                                AsmrActivity.startAsmrActivity(mContext, "asmr5", text);
                                break;
                            case "同人音声":
                                AsmrActivity.startAsmrActivity(mContext, "asmr2", text);
                                break;
                            case "音声录播":
                                AsmrActivity.startAsmrActivity(mContext, "asmr3", text);
                                break;
                            case "分享":
                                XPopup.Builder builder = new XPopup.Builder(mContext)
                                        .isViewMode(true)
                                        .isDestroyOnDismiss(true);
                                FenxiangPoup fenxiangPoup = new FenxiangPoup(mContext, "https://share.example/app");
                                builder.asCustom(fenxiangPoup).show();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 搜索框
     */
    private void initSearch() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query replaces the "m_search" placeholder as typed, without URL encoding,
                // while "current" is left for the search screen to fill; e.g. "abc" gives link +
                // "api/search/abc?order=...".
                String kurl = "api/search/m_search?order=create_date&sort=desc&page=current&subtitle=0&includeTranslationWorks=true";
                String url = galEntity.getLink() + kurl.replace("m_search", query);
                KikoeruSearchActivity.startKikoeruSearchActivity(mContext, url, query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only a submitted query acts.
                return true;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Brings back the search icon that searchBtn hid.
                roundedImageView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取总页数
     */
    public int getTotal() {
        // Needs resultBean, so it is valid only after a page has loaded; 95 / 20 = 4.75 rounds up
        // to 5, and a pageSize of 0 gives Integer.MAX_VALUE (or 0 when the total is also 0)
        // because the double division yields Infinity or NaN.
        return (int) Math.ceil((double) resultBean.getPagination().getTotalCount() / resultBean.getPagination().getPageSize());
    }

    @Override
    public void finishTask() {
        kikoeruDirAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String error) {
        if (close) return;
        // Errors and empty results show the same item_liuli_error view.
        runOnUiThread(() -> {
            loading.setVisibility(View.INVISIBLE);
            kikoeruDirAdapter.setEmptyView(R.layout.item_liuli_error, recyclerView);
        });
    }

    @Override
    public void emptyData() {
        if (close) return;
        runOnUiThread(() -> {
            errorShow();
        });
    }

    private void errorShow() {
        loading.setVisibility(View.INVISIBLE);
        kikoeruDirAdapter.setEmptyView(R.layout.item_liuli_error, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        close = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        close = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    //    返回键退出
    private long exitTime;

    // 得到系统的返回键...
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it closes any open search and runs the double-press
        // check, while other keys return false as not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                searchView.closeSearch();
                exitApp();
                return true;
        }

        return false;
    }

    private void exitApp() {
        // A press more than 2000 ms after the last recorded one shows the toast and records the
        // time, and a press within 2000 ms finishes; presses at 0 and 1500 ms finish, while
        // presses at 0 and 2500 ms show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            LayoutInflater inflater = getLayoutInflater();//调用Activity的getLayoutInflater()
            MyToast.success(getApplication(), inflater).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    //    检测更新
    private void upNotice() {
        // Network failures are ignored, so the check just does nothing when the request fails.
        new HttpGet("https://203.0.113.10:5566/videoApi/upNotice", new Callback() {
            List<Notice> notices;

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                notices = JSONObject.parseArray(HtmlUtils.getHtmlBody(response), Notice.class);
                // Only the sixth notice is used, and its title must contain "versionCode:".
                if (notices.size() < 6 || !notices.get(5).getNoticeTitle().contains("versionCode:")) return;
                // Text after the first marker, up to any second one, is trimmed and parsed; e.g. a
                // title ending "versionCode: 42" gives 42, and non-numeric text makes parseInt
                // throw.
                String versionCodeStr = notices.get(5).getNoticeTitle().split("versionCode:")[1];
                int versionCode = Integer.parseInt(versionCodeStr.trim());
                int localVersionCode = APKVersionInfoUtils.getVersionCode(getApplication());
                if (versionCode > localVersionCode) {
                    runOnUiThread(() -> {
                        // Tapping outside or pressing back does not close the popup.
                        XPopup.Builder builder = new XPopup.Builder(KikoeruMainActivity.this).dismissOnTouchOutside(false).isDestroyOnDismiss(true).dismissOnBackPressed(false);
                        UpdataPopup updataPopup = new UpdataPopup(KikoeruMainActivity.this, notices.get(5));
                        builder.asCustom(updataPopup).show();
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kikoeru_main;
    }
}
