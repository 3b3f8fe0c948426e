/* 替身：XPopup 的弹窗，show() 盖在 Activity 内容上，dismiss() 拿走。 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x88000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss();
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /** 弹窗内容，首次 show 时建立；params 默认居中 */
    protected abstract View createContent(FrameLayout.LayoutParams params);

    protected void onCreate() {
    }

    /**
     * Adds the popup with no animation; calling it while shown throws, as the view already has a
     * parent, where XPopup returns early.
     */
    public BasePopupView show() {
        if (getChildCount() == 0) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            View content = createContent(params);
            content.setClickable(true);
            addView(content, params);
            onCreate();
        }
        ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this);
        requestFocus();
        return this;
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
