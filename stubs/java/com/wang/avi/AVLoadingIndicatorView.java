/* 替身：AVLoadingIndicatorView，一个表示正在加载的实心圆。 */
package com.wang.avi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    /**
     * A still circle; the library's indicators animate.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF4081);
        setBackground(circle);
    }
}
