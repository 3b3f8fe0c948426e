/*
 * Binds the activity's views by id and wires the gengduo and search_btn clicks to attach and
 * search, then undoes all of it on unbind.
 */
package com.gallabex.mruanjian.module.zhuanye;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.widget.CustomEmptyView;
import com.wang.avi.AVLoadingIndicatorView;

public class ZhuanYeRuanjianActivity_ViewBinding implements Unbinder {
  private ZhuanYeRuanjianActivity target;

  private View gengduoView;

  private View searchBtnView;

  public ZhuanYeRuanjianActivity_ViewBinding(ZhuanYeRuanjianActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanYeRuanjianActivity_ViewBinding(final ZhuanYeRuanjianActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", CustomEmptyView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.lifan_viewpage, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the gengduo field and its click listener; the view is kept in
    // gengduoView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.gengduo, "field 'gengduo' and method 'attach'");
    target.gengduo = Utils.castView(view, R.id.gengduo, "field 'gengduo'", ImageView.class);
    gengduoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // attach only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attach();
      }
    });
    // search_btn has no field; only its listener is bound, so searchBtnView is the only reference
    // kept.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanYeRuanjianActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.loading = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.gengduo = null;

    // Listeners are removed as well as fields cleared, since each listener holds the activity and
    // would keep it reachable through the views.
    gengduoView.setOnClickListener(null);
    gengduoView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
