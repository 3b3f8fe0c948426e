/*
 * Shows one level of a work's remote track tree, using either the children passed in the intent or
 * a list that KikoeruPresenter fetches from the stored "kikoeru" source link. Tapping a folder row
 * starts another instance of this activity carrying that folder's entity, so nested folders are
 * walked by stacking activities rather than by new requests. Image rows open a full-screen viewer,
 * and any other file opens a download popup marked as audio or not. Presenter callbacks are posted
 * with runOnUiThread and dropped while the close flag is set.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.bean.room.GalEntity;
import com.aliyun.player.alivcplayerexpand.db.GalLinkDBelper;
import com.gyf.immersionbar.ImmersionBar;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.adapter.wode.asmr.KikoeruDetailsAdapter;
import com.gallabex.mruanjian.base.RxBaseActivity;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruDetailsEntity;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp.KikoeruContract;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp.KikoeruPresenter;
import com.gallabex.mruanjian.widget.AmsrKikoeruDownPoup;
import com.gallabex.mruanjian.widget.KikoeruDetailsPopup;
import com.gallabex.mruanjian.widget.VpTipsPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class KikoeruDetailsActivity extends RxBaseActivity implements KikoeruContract.View {

    private KikoeruPresenter presenter;
    private KikoeruDetailsAdapter detailsAdapter;
    @BindView(R.id.gal_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.x_imgview)
    ImageView imageView;
    @BindView(R.id.scroll)
    CoordinatorLayout hideView;

    private GalEntity galEntity;
    private KikoeruListEntity.Work work;
    private KikoeruDetailsEntity detailsEntity;

    /**
     * Set in onPause and cleared in onResume; callbacks that see it true return at once, so
     * results arriving while paused are discarded rather than queued.
     */
    private boolean close = false;

    /**
     * Root entry for a work: there is no "details" extra, so initViews finds detailsEntity null
     * and fetches the track list.
     */
    public static void startKikoeruDetailsActivity(final Context context, KikoeruListEntity.Work work) {
        Intent intent = new Intent(context, KikoeruDetailsActivity.class);
        intent.putExtra("title", "详情");
        intent.putExtra("work", work);
        context.startActivity(intent);
    }

    /**
     * Folder entry: the folder entity arrives with its children, so they are shown without a
     * network call, and work is passed on so deeper levels can still open the tag popup.
     */
    public static void startKikoeruDetailsActivity(Context context, KikoeruDetailsEntity kikoeruDetailsEntity, String title,KikoeruListEntity.Work work) {
        Intent intent = new Intent(context, KikoeruDetailsActivity.class);
        intent.putExtra("details", kikoeruDetailsEntity);
        intent.putExtra("title", title);
        intent.putExtra("work", work);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true) //有导航栏的情况可以用 false，没有导航栏必须用true
                .statusBarDarkFont(true)//状态栏深色字体
                .transparentNavigationBar()//会成为内容延申状态
                .init();
        work = (KikoeruListEntity.Work) getIntent().getSerializableExtra("work");
        // Stored base link for the "kikoeru" source; loadData puts it in front of the API path.
        galEntity = GalLinkDBelper.selDataName(getApplication(), "kikoeru");
        presenter = new KikoeruPresenter(this);
        detailsEntity = (KikoeruDetailsEntity) getIntent().getSerializableExtra("details");
        // Must run before the data branch because it creates the adapter that both the preloaded
        // children and showDetailsView fill.
        initRecyclerView();
        // Only the root level fetches; a folder level already carries its children.
        if (detailsEntity == null) {
            loadData();
        }
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.tag_btn)
    public void tagBtnClick() {
        //标签
        XPopup.Builder builder = new XPopup.Builder(this)
                .isViewMode(true)
                .isDestroyOnDismiss(true);
        KikoeruDetailsPopup kikoeruDetailsPopup = new KikoeruDetailsPopup(this, work);
        builder.asCustom(kikoeruDetailsPopup).show();
    }

    @OnClick(R.id.btn_tip)
    public void tips() {
        XPopup.Builder builder = new XPopup.Builder(this)
                .isViewMode(true)
                .isDestroyOnDismiss(true);
        VpTipsPopupView vpTipsPopupView = new VpTipsPopupView(this);
        builder.asCustom(vpTipsPopupView).show();
    }

    @Override
    public void loadData() {
        // The literal "0" is joined straight before the id, e.g. link "L/" and id 123 give
        // "L/api/tracks/0123".
        presenter.loadDetails(galEntity.getLink() + "api/tracks/0" + work.getId());
    }

    @Override
    public void initRecyclerView() {
        detailsAdapter = new KikoeruDetailsAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailsAdapter);
        // Rows are checked in order: type "folder" first, then a title containing ".png" or ".jpg"
        // anywhere, and anything else falls through to the download popup.
        detailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            KikoeruDetailsEntity detailsEntity = detailsAdapter.getData().get(position);
            if (detailsEntity.getType().equals("folder")) {
                startKikoeruDetailsActivity(KikoeruDetailsActivity.this, detailsEntity, detailsEntity.getTitle(),
                        work);
            } else if (detailsEntity.getTitle().contains(".png") || detailsEntity.getTitle().contains(".jpg")) {
                new XPopup.Builder(KikoeruDetailsActivity.this)
                        .asImageViewer(imageView,
                                detailsEntity.getMediaDownloadUrl(),
                                new SmartGlideImageLoader())
                        .show();
            } else {
                // "0" marks titles that isAudio accepts and "1" everything else; the popup also
                // gets both the download and the stream URL.
                String fileType = "";
                if (isAudio(detailsEntity.getTitle())) {
                    fileType = "0";
                } else {
                    fileType = "1";
                }
                XPopup.Builder builder = new XPopup.Builder(KikoeruDetailsActivity.this)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true);
                AmsrKikoeruDownPoup downPoup = new AmsrKikoeruDownPoup(KikoeruDetailsActivity.this, detailsEntity.getMediaDownloadUrl(),detailsEntity.getMediaStreamUrl(), fileType, detailsEntity.getTitle());
                builder.asCustom(downPoup).show();
            }
        });
        // This reads the field, not the lambda's local of the same name; for a folder level its
        // children are added now and finishTask reveals the list at once.
        if (this.detailsEntity != null) {
            detailsAdapter.addData(this.detailsEntity.getChildren());
            finishTask();
        }
    }

    /**
     * A plain case-sensitive substring test, so "a.mp3.txt" counts as audio while "a.MP3" does
     * not.
     */
    private boolean isAudio(String fileName) {
        if (fileName.contains(".mp3") || fileName.contains(".m4a") || fileName.contains(".wav")) {
            return true;
        }
        return false;
    }

    @Override
    public void showDetailsView(List<KikoeruDetailsEntity> treeBeans) {
        // Appends to whatever the adapter already holds instead of replacing it.
        if (close) return;
        runOnUiThread(() -> {
            detailsAdapter.addData(treeBeans);
            finishTask();
        });
    }

    @Override
    public void initToolBar() {
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_search_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void finishTask() {
        // The scroll container is made visible only once data is in place, then the list is
        // refreshed and the spinner removed.
        hideView.setVisibility(View.VISIBLE);
        detailsAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String error) {
        // showErrorView and emptyData both end in errorShow, so the user sees the same item_error
        // view either way.
        if (close) return;
        runOnUiThread(() -> errorShow());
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
        detailsAdapter.setEmptyView(R.layout.item_error, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        close = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        close = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing transition has no animation, like the one suppressed
        // in initViews.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kikoeru_details;
    }
}
