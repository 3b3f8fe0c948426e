/*
 * Connects KikoeruDetailsActivity to its layout. The constructor looks up five views by id and
 * assigns them to the activity's fields, then attaches debounced click listeners that call
 * tagBtnClick and tips. unbind reverses this: it clears the fields and both listeners, and it
 * refuses to run a second time.
 */
package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallabex.mruanjian.R;
import com.wang.avi.AVLoadingIndicatorView;

public class KikoeruDetailsActivity_ViewBinding implements Unbinder {
  private KikoeruDetailsActivity target;
  private View tagBtnView;

  private View btnTipView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public KikoeruDetailsActivity_ViewBinding(KikoeruDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KikoeruDetailsActivity_ViewBinding(final KikoeruDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gal_recycle, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.x_imgview, "field 'imageView'", ImageView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'hideView'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tag_btn, "method 'tagBtnClick'");
    tagBtnView = view;
    // The debouncing listener ignores a rapid second click, so the popup is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "method 'tips'");
    btnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tips();
      }
    });
  }

  @Override
  public void unbind() {
    KikoeruDetailsActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.loading = null;
    target.imageView = null;
    target.hideView = null;

    // Removing the listeners stops them from keeping the activity reachable after unbind.
    tagBtnView.setOnClickListener(null);
    tagBtnView = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;
  }
}
