/*
 * Robolectric tests that drive the real screens against a local stub server started before each
 * test. Helpers find views by exact text, click the nearest clickable ancestor, read the next
 * started Intent, and open that Intent as a new activity. waitFor polls by idling the main looper
 * in 50 ms steps while background HTTP callbacks arrive. The tests cover category tabs, software
 * search, the share menu, update notices, double-back exit, paged works, missing sources, failed
 * loads, work search and details, and the web page source; a nested class renders a start screen
 * to a PNG.
 */
package com.gallabex.mruanjian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.alivcplayerexpand.db.GalLinkDBelper;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;
import com.gallabex.mruanjian.module.wodemodule.asmr.AsmrActivity;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.KikoeruDetailsActivity;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.KikoeruMainActivity;
import com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.KikoeruSearchActivity;
import com.gallabex.mruanjian.module.wodemodule.souruan.SouRuanActivity;
import com.gallabex.mruanjian.module.zhuanye.ZhuanYeRuanjianActivity;
import com.gallabex.mruanjian.module.zhuanye.mvp.ZhuanYePresenter;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void startServer() throws Exception {
        // The stub server must be up before any screen sends its first request.
        StubServer.start();
    }

    /**
     * Runs up to 300 rounds, each idling the main looper by 50 ms of simulated time and then
     * sleeping 20 ms of real time so background callbacks can post; that is about 6 seconds of
     * real sleep before failing.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after idling, so UI work posted by callbacks has already
            // run.
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Depth-first search that checks children before the view itself and returns the first
     * TextView whose text equals the string exactly, or null.
     */
    static TextView find(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling after the click runs work posted by it, such as showing a popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started() {
        // Pops the next Intent recorded by the application shadow; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type) {
        // Builds the activity from the Intent just started, so extras set by the starter reach it.
        return Robolectric.buildActivity(type, started()).setup().get();
    }

    static ZhuanYeRuanjianActivity zhuanYe() throws InterruptedException {
        return loaded(Robolectric.setupActivity(ZhuanYeRuanjianActivity.class));
    }

    static ZhuanYeRuanjianActivity loaded(ZhuanYeRuanjianActivity activity) throws InterruptedException {
        // The screen counts as loaded once the pager has an adapter, which is set after the
        // categories arrive.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.lifan_viewpage)).getAdapter() != null);
        return activity;
    }

    static RecyclerView works(Activity activity) {
        return activity.findViewById(R.id.gal_recycle);
    }

    static KikoeruMainActivity kikoeru() throws InterruptedException {
        KikoeruMainActivity activity = Robolectric.setupActivity(KikoeruMainActivity.class);
        // The first page of works is expected to hold 8 items.
        waitFor(() -> works(activity).getAdapter().getItemCount() == 8);
        return activity;
    }

    @Test
    public void categoriesBecomeTabsEntriesOpenTheirLinkAndFailureShowsError() throws Exception {
        // The screen is recreated after loading, and the tabs must come back on the new instance.
        ActivityController<ZhuanYeRuanjianActivity> screen = Robolectric.buildActivity(ZhuanYeRuanjianActivity.class).setup();
        loaded(screen.get());
        ZhuanYeRuanjianActivity activity = loaded(screen.recreate().get());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.lifan_viewpage)).getAdapter().getCount());
        for (String tab : new String[]{"Adobe", "AutoCAD", "平面设计"}) assertNotNull(find(activity.findViewById(R.id.sliding_tab), tab));
        // The parent of the entry text is taken as its category group, which must hold two
        // entries.
        ViewGroup autoCad = (ViewGroup) find(root(activity), "AutoCAD 2024").getParent();
        assertEquals(2, autoCad.getChildCount());
        click(autoCad, "AutoCAD Mechanical");
        click(root(activity), "下载");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.ruancang.net/soft/cadm", intent.getDataString());

        // The screen is paused while a failing load runs, so the error arrives in the background;
        // after resume the failure text must still appear.
        screen.pause();
        new ZhuanYePresenter(activity).load("https://www.ruancang.net/missing");
        // Real sleep gives the HTTP callback time to finish before the resume.
        Thread.sleep(1000);
        screen.resume();
        waitFor(() -> find(root(activity), "加载失败") != null);
    }

    @Test
    public void searchShowsEntriesWhoseNameHoldsTheQuery() throws Exception {
        zhuanYe().findViewById(R.id.search_btn).performClick();
        SouRuanActivity activity = open(SouRuanActivity.class);
        SearchView search = activity.findViewById(R.id.search_view);
        waitFor(() -> find(root(activity), "WinRAR") != null);
        // "shop" matches only one entry, so the list drops to one row.
        search.setQuery("shop", false);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.recycle)).getChildCount() == 1);
        click(root(activity), "Photoshop 2024");
        click(root(activity), "下载");
        assertEquals("https://www.ruancang.net/soft/ps", started().getDataString());
        // Submitting "zzz" matches nothing: the no-match text shows and the earlier row is gone.
        search.setQuery("zzz", true);
        waitFor(() -> find(root(activity), "没有找到相关软件") != null && find(root(activity), "Photoshop 2024") == null);
    }

    @Test
    public void menuShowsFeaturedAndSharesTheLink() throws Exception {
        ZhuanYeRuanjianActivity activity = zhuanYe();
        activity.findViewById(R.id.gengduo).performClick();
        // The featured entry's popup shows its link as content.
        click(root(activity), "精选软件");
        assertNotNull(find(root(activity), "https://files.example/share-b"));
        activity.findViewById(R.id.gengduo).performClick();
        click(root(activity), "分享");
        // The first click picks share from the menu, the second presses the popup's button; the
        // started Intent is the chooser that wraps the send.
        click(root(activity), "分享");
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://files.example/share-a", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyTheNewerVersionShowsUpdateAndSecondBackExits() throws Exception {
        KikoeruMainActivity kikoeru = kikoeru();
        // The works screen receives a notice titled with versionCode 2 and offers update.
        waitFor(() -> find(root(kikoeru), "音声版更新 versionCode:2") != null);
        click(root(kikoeru), "更新");
        assertEquals("https://share.example/notice/5", started().getDataString());
        kikoeru.findViewById(R.id.icon_img).performClick();
        Activity zhuanYe = zhuanYe();
        // Sleep followed by one idle gives the software screen's notice request time to return
        // before checking that no update popup appeared.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(find(root(zhuanYe), "更新"));
        // On each screen the first back shows the exit toast and keeps the activity, and the
        // second back finishes it.
        for (Activity activity : new Activity[]{zhuanYe, kikoeru}) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            assertEquals("再按一次退出", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            assertFalse(activity.isFinishing());
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            assertTrue(activity.isFinishing());
        }
        // After the back presses, the search view opened earlier is hidden.
        assertEquals(View.GONE, kikoeru.findViewById(R.id.search_view).getVisibility());
    }

    @Test
    public void worksLoadPageByPage() throws Exception {
        RecyclerView list = works(kikoeru());
        // Scrolling to the last of the first 8 works loads the next page, bringing the count to
        // 10.
        list.scrollToPosition(7);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // The final work sits on the second page.
        waitFor(() -> find(list, "樱花之约") != null);
    }

    @Test
    public void missingSourceToastsAndFailedWorksShowError() throws Exception {
        GalLinkDBelper db = new GalLinkDBelper(RuntimeEnvironment.getApplication());
        // Removing the kikoeru row makes the source lookup return null, so the screen shows the
        // toast.
        db.getWritableDatabase().delete(GalLinkDBelper.TABLE, "name = ?", new String[]{"kikoeru"});
        Robolectric.setupActivity(KikoeruMainActivity.class);
        assertEquals("数据源为空", ShadowToast.getTextOfLatestToast());
        // A row pointing at a missing path makes the works request fail, and the list shows a
        // retry hint.
        db.getWritableDatabase().execSQL("INSERT INTO gal_link VALUES (?, ?)", new Object[]{"kikoeru", "https://kikoeru.example/missing/"});
        KikoeruMainActivity activity = Robolectric.setupActivity(KikoeruMainActivity.class);
        waitFor(() -> find(works(activity), "加载失败，下拉刷新重试") != null);
    }

    @Test
    public void submittedQueryListsMatchingWorks() throws Exception {
        KikoeruMainActivity main = kikoeru();
        main.findViewById(R.id.icon_img).performClick();
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("双耳", true);
        KikoeruSearchActivity activity = open(KikoeruSearchActivity.class);
        // The search is expected to list three works.
        waitFor(() -> works(activity).getChildCount() == 3);
        assertNotNull(find(root(activity), "双耳"));
        click(works(activity), "星空催眠");
        // Clicking a result starts the details screen with the Work as a Serializable extra; its
        // id must be 5.
        assertEquals(5, ((KikoeruListEntity.Work) started().getSerializableExtra("work")).getId());
    }

    @Test
    public void detailsOpenFoldersImagesAudioAndWorkInfo() throws Exception {
        KikoeruMainActivity main = kikoeru();
        click(works(main), "雨夜耳语");
        KikoeruDetailsActivity activity = open(KikoeruDetailsActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> works(activity).getChildCount() == 2);
        // An image file opens a popup that is added to the content view.
        click(content, "封面.jpg");
        assertTrue(content.getChildAt(1) instanceof BasePopupView);
        // A folder starts a new details screen for its children.
        click(content, "本篇");
        KikoeruDetailsActivity folder = open(KikoeruDetailsActivity.class);
        click(works(folder), "说明.txt");
        // A non-audio file's popup has no play button.
        assertNull(find(root(folder), "播放"));
        click(works(folder), "01 开场.mp3");
        click(root(folder), "播放");
        // The play button views the file's stream URL.
        assertEquals("https://kikoeru.example/media/track.mp3?stream=1", started().getDataString());
        click(content, "作品信息");
        assertNotNull(find(content, "社团：社团1\n标签：治愈 双耳"));
        click(content, "使用说明");
        assertNotNull(find(content, activity.getString(R.string.kikoeru_tips)));

        // A work whose details request fails shows a failure hint in its list.
        click(works(main), "午后掏耳");
        KikoeruDetailsActivity failed = open(KikoeruDetailsActivity.class);
        waitFor(() -> find(works(failed), "加载失败") != null);
    }

    @Test
    public void menuOpensOtherSourceInWebPage() throws Exception {
        KikoeruMainActivity main = kikoeru();
        main.findViewById(R.id.gengduo).performClick();
        // The menu entry starts AsmrActivity, which loads the link stored for that source.
        click(root(main), "中文音声视频");
        WebView page = open(AsmrActivity.class).findViewById(R.id.web_view);
        assertEquals("https://asmr.example/video/", shadowOf(page).getLastLoadedUrl());
    }

    /** README 的启动命令：打开启动页，存下截图。平常的测试不跑内部类 */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class StartScreens {

        @Test
        public void start() throws Exception {
            StubServer.start();
            // The screen property picks what to render: "kikoeru" picks the works list, and any
            // other value picks the software screen.
            Activity activity = System.getProperty("screen").equals("kikoeru") ? kikoeru() : zhuanYe();
            Thread.sleep(1000);
            waitFor(() -> true);
            // Draws the decor view into an ARGB_8888 bitmap of its size and writes it as a PNG
            // under target/, named after the property.
            Bitmap bitmap = Bitmap.createBitmap(root(activity).getWidth(), root(activity).getHeight(), Bitmap.Config.ARGB_8888);
            root(activity).draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/" + System.getProperty("screen") + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
