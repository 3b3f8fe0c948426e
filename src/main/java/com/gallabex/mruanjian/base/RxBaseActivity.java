/*
 * Base activity that fixes the setup order: set the subclass layout, bind ButterKnife fields, then
 * call initViews and then initToolBar, so both hooks see bound views. The binding is released in
 * onDestroy. The other hooks are empty for subclasses to override.
 */
package com.gallabex.mruanjian.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class RxBaseActivity extends AppCompatActivity {
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        bind = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initToolBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void initToolBar() {
    }

    public void loadData() {
    }

    public void initRecyclerView() {
    }

    public void finishTask() {
    }
}
