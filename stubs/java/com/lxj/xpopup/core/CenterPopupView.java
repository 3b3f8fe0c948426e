/* 替身：XPopup 的居中弹窗，子类给出布局，在 onCreate() 里填控件。 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /**
     * Shown without XPopup's centre popup scale-in animation.
     */
    @Override
    protected View createContent(FrameLayout.LayoutParams params) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }
}
