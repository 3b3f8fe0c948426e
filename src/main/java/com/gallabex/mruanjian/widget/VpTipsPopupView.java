/*
 * Help popup that shows the tips string resource under a fixed heading; it has no buttons.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;

import com.gallabex.mruanjian.R;

public class VpTipsPopupView extends TextPopup {

    public VpTipsPopupView(Context context) {
        super(context, "使用说明", context.getString(R.string.kikoeru_tips));
    }
}
