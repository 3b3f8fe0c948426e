/*
 * Binds the fragment's four view fields by id from the inflated view and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
 * must hold all four ids.
 */
package com.gallabex.mruanjian.module.zhuanye;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.widget.CustomEmptyView;
import com.wang.avi.AVLoadingIndicatorView;

public class ZhuanYeDataFragment_ViewBinding implements Unbinder {
  private ZhuanYeDataFragment target;

  public ZhuanYeDataFragment_ViewBinding(ZhuanYeDataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", CustomEmptyView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mSwipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhuanYeDataFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to a destroyed
    // hierarchy.
    target.recyclerView = null;
    target.emptyView = null;
    target.loading = null;
    target.mSwipe = null;
  }
}
