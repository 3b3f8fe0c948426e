/*
 * Vertical, centered layout built in code, with an image above one line of text; callers set both
 * through the two setters. Only the two-argument constructor is defined, which is the one that
 * layout inflation uses.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomEmptyView extends LinearLayout {
    private final ImageView emptyImage;
    private final TextView emptyText;

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        // Adding order fixes the image above the text in the vertical layout.
        addView(emptyImage);
        addView(emptyText);
    }

    public void setEmptyImage(int imgRes) {
        emptyImage.setImageResource(imgRes);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
