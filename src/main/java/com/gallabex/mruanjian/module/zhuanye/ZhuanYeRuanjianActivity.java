/*
 * Shows a tabbed browser of software grouped by category, with a menu, a search entry, a
 * double-back exit and an update check. initViews creates the presenter, starts the update-notice
 * request on a new thread and asks the presenter to load the list. The presenter answers through
 * showSuccessView, emptyData or showErrorView. showSuccessView splits the flat list into
 * zhuanyeMap using header entries, then initViewPager builds one ZhuanYeDataFragment tab per
 * non-empty category. The close flag is cleared in onResume and set in onDestroy, and while it is
 * set the presenter callbacks return without touching views.
 */
package com.gallabex.mruanjian.module.zhuanye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.adapter.lifan.LifanPagerAdapter;
import com.gallabex.mruanjian.base.RxBaseActivity;
import com.gallabex.mruanjian.entity.Notice;
import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;
import com.gallabex.mruanjian.module.wodemodule.souruan.SouRuanActivity;
import com.gallabex.mruanjian.module.zhuanye.mvp.ZhuanYeContract;
import com.gallabex.mruanjian.module.zhuanye.mvp.ZhuanYePresenter;
import com.gallabex.mruanjian.utils.APKVersionInfoUtils;
import com.gallabex.mruanjian.utils.HtmlUtils;
import com.gallabex.mruanjian.utils.HttpGet;
import com.gallabex.mruanjian.utils.MyToast;
import com.gallabex.mruanjian.widget.CustomEmptyView;
import com.gallabex.mruanjian.widget.FenxiangPoup;
import com.gallabex.mruanjian.widget.GameDownPoup;
import com.gallabex.mruanjian.widget.UpdataPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZhuanYeRuanjianActivity extends RxBaseActivity implements ZhuanYeContract.View {

    @BindView(R.id.empty_layout)
    CustomEmptyView emptyView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.lifan_viewpage)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gengduo)
    ImageView gengduo;
    private ZhuanYePresenter presenter;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;
    private boolean close;
    /**
     * Lets the anonymous menu listener below refer to the activity without writing
     * ZhuanYeRuanjianActivity.this.
     */
    private ZhuanYeRuanjianActivity mContext = this;
    private List<Fragment> fragments;
    /**
     * Maps each category name to its entries. The 杂项 key collects entries that come before any
     * header, and it never gets a tab.
     */
    private Map<String, List<ZhuanYeEntity>> zhuanyeMap = new HashMap<>();

    public static void startZhuanYeRuanjianActivity(Context mContext){
        Intent intent = new Intent(mContext, ZhuanYeRuanjianActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).transparentNavigationBar().init();
        presenter=new ZhuanYePresenter(this);
        // Runs independently of loadData; its result only decides whether the update popup
        // appears.
        new Thread(() -> upNotice()).start();
        loadData();
    }

    @Override
    public void loadData() {
        presenter.load("https://www.ruancang.net/#/?page=0&id=0");
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        tabLayout.setVisibility(View.VISIBLE);
        List<String> zhuanyeTypes=new ArrayList<>();
        // Tabs follow the HashMap's key order, not the order the headers appeared in the list, and
        // categories with no entries are skipped.
        for (String zhuanyeType:zhuanyeMap.keySet()){
            if(zhuanyeMap.get(zhuanyeType).size()>0&&!"杂项".equals(zhuanyeType)){
                zhuanyeTypes.add(zhuanyeType);
                fragments.add(ZhuanYeDataFragment.newInstance(zhuanyeMap.get(zhuanyeType)));
            }
        }
        LifanPagerAdapter mAdapter = new LifanPagerAdapter(
                getSupportFragmentManager(), this, fragments, zhuanyeTypes);
        // Keeps every page offscreen, so each category fragment stays created while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.search_btn)
    public void search(){
        SouRuanActivity.startSouRuanActivity(this);
    }

    @OnClick(R.id.gengduo)
    public void  attach(){
        new XPopup.Builder(this)
                .atView(gengduo)
                .asAttachList(new String[]{"破解软件","精选软件","分享"},
                        new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Branches on the label text, so renaming a menu item means
                                // renaming its case too; the empty int array gives the list no
                                // icons.
                                switch (text){
                                    case "破解软件":
                                        SouRuanActivity.startSouRuanActivity(mContext);
                                        break;
                                    case "精选软件":

                                        new XPopup.Builder(mContext)
                                                .isViewMode(true)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(new GameDownPoup(mContext, "https://files.example/share-b"))
                                                .show();
                                        break;
                                    case "分享" :
                                        new XPopup.Builder(mContext)
                                                .isViewMode(true)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(new FenxiangPoup(mContext, "https://files.example/share-a"))
                                                .show();
                                        break;
                                }
                            }
                        })
                .show();

    }

    /**
     * Only these exact names count as category headers; the caller trims before checking, so
     * surrounding spaces do not matter.
     */
    private boolean isCategory(String str){
        switch (str){
            case "AutoCAD":
            case "机械设计":
            case "建筑设计":
            case "Adobe":
            case "电子电路":
            case "影视动画":
            case "三维设计":
            case "平面设计":
                return true;
        }
        return false;
    }


    @Override
    public void showSuccessView(List<ZhuanYeEntity> zhuanYeList) {
        // The flag is checked before posting, so a result arriving after onDestroy is dropped; the
        // posted lambda does not check it again.
        if(close)return;
        runOnUiThread(()->{
            // Reverses the list in place so each header comes before its entries. For example, [b,
            // a, AutoCAD, x] becomes [x, AutoCAD, a, b]: x goes to 杂项, then AutoCAD gets [a, b].
            Collections.reverse(zhuanYeList);
            String type = "杂项";
          // The 杂项 bucket is created first so that get(type) has a list even before any header is
          // met.
          zhuanyeMap.put(type,new ArrayList<>());
            for (ZhuanYeEntity zhuanYe : zhuanYeList) {
                String name = zhuanYe.getName();
                if(isCategory(name.trim())){
                    // Keyed by the untrimmed name, the same value assigned to type, so the later
                    // get(type) finds this list. A repeated header replaces its earlier list with
                    // an empty one.
                    zhuanyeMap.put(zhuanYe.getName(),new ArrayList<>());
                    type=zhuanYe.getName();
                    continue;
                }
                zhuanyeMap.get(type).add(zhuanYe);
            }
            initViewPager();
            finishTask();
        });
    }

    @Override
    public void finishTask() {
        // INVISIBLE keeps the indicator's space in the layout, unlike the GONE used in showEmpty.
        loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void emptyData() {
        if(close)return;
        runOnUiThread(()->{
            showEmpty("数据为空");
        });
    }

    private void showEmpty(String text){
        // Swaps the pager for the empty view; emptyData and showErrorView both use this, each with
        // its own text.
        emptyView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        emptyView.setEmptyImage(R.drawable.img_load_error);
        emptyView.setEmptyText(text);
    }

    @Override
    public void showErrorView(String message) {
        if(close)return;
        runOnUiThread(()->{
            showEmpty("加载失败");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuan_ye_ruanjian;
    }

    @Override
    protected void onResume() {
        super.onResume();
        close=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on the presenter callbacks return early.
        close=true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false without going through super.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            this.exitApp();
            return true;
        }
        return false;
    }
    /**
     * 双击退出
     */
    private void exitApp(){
        // For example, a first press at 10000 ms with exitTime 0 differs by more than 2000, so it
        // shows the toast and stores 10000. A second press at 11500 differs by 1500 and finishes
        // the activity.
        if((System.currentTimeMillis()-exitTime)>2000){

            LayoutInflater inflater = getLayoutInflater();
            Toast toast = MyToast.success(getApplication(), inflater);
            toast.show();
            exitTime = System.currentTimeMillis();
        }else{
            finish();
        }
    }


    /**
     * 连接服务器更新公告
     */
    private void upNotice() {

        new HttpGet("https://203.0.113.10:5566/videoApi/upNotice", new Callback() {
            // Failures are ignored, so a failed request simply shows no popup.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String htmlBody = HtmlUtils.getHtmlBody(response);
                List<Notice> notices = JSONObject.parseArray(htmlBody, Notice.class);
                // Only the eighth notice carries the version. With fewer than eight notices, or a
                // title lacking versionCode:, the check ends here.
                if (notices.size() < 8 || !notices.get(7).getNoticeTitle().contains("versionCode:")) return;
                // Takes the text after the first versionCode:. A title ending in versionCode: 42
                // gives " 42", which is trimmed and parsed to 42; a local version code of 40 then
                // triggers the popup.
                String versionCodeStr = notices.get(7).getNoticeTitle().split("versionCode:")[1];
                int versionCode = Integer.parseInt(versionCodeStr.trim());
                int localversionCode = APKVersionInfoUtils.getVersionCode(getApplication());
                if (versionCode > localversionCode) {
                    // runOnUiThread puts the popup on the main thread, whichever thread delivers
                    // the response.
                    runOnUiThread(()->{
                        // The popup receives the whole eighth notice, not just the parsed number.
                        new XPopup.Builder(ZhuanYeRuanjianActivity.this).dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .dismissOnBackPressed(false) //按返回键不消失
                                .asCustom(new UpdataPopup(ZhuanYeRuanjianActivity.this,notices.get(7)))
                                .show();
                    });
                }
            }
        });
    }
}
