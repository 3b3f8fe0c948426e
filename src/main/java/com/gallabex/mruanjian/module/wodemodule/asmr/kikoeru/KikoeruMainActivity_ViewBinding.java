/*
 * Binder for the works list screen. The constructor looks up each required view in the source
 * tree, assigns it to the activity's fields, and wires two debounced click handlers: the icon
 * image calls searchBtn and the more button calls tips. unbind clears those fields and listeners
 * and may run only once. The one-argument constructor binds against the window's decor view, so
 * the activity's layout must already be set.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallabex.mruanjian.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

public class KikoeruMainActivity_ViewBinding implements Unbinder {
  private KikoeruMainActivity target;

  private View iconImgView;

  private View gengduoView;

  public KikoeruMainActivity_ViewBinding(KikoeruMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KikoeruMainActivity_ViewBinding(final KikoeruMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gal_recycle, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    View view;
    // The view is found once and then serves both as the field and as the click target, as the
    // description string says.
    view = Utils.findRequiredView(source, R.id.icon_img, "field 'roundedImageView' and method 'searchBtn'");
    target.roundedImageView = Utils.castView(view, R.id.icon_img, "field 'roundedImageView'", ImageView.class);
    // The raw view is kept so that unbind can remove its listener later.
    iconImgView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls searchBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduo, "field 'gengduo' and method 'tips'");
    target.gengduo = Utils.castView(view, R.id.gengduo, "field 'gengduo'", ImageView.class);
    gengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tips();
      }
    });
  }

  @Override
  public void unbind() {
    KikoeruMainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.loading = null;
    target.mSwipe = null;
    target.searchView = null;
    target.roundedImageView = null;
    target.gengduo = null;

    // Clearing the listeners drops the anonymous handlers, and with them the views' reference to
    // the activity.
    iconImgView.setOnClickListener(null);
    iconImgView = null;
    gengduoView.setOnClickListener(null);
    gengduoView = null;
  }
}
