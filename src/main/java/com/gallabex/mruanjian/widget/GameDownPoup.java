/*
 * Popup that shows a download link, with one button that views that link.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;

public class GameDownPoup extends TextPopup {

    public GameDownPoup(Context context, String link) {
        super(context, "下载地址", link);
        addButton("下载", view(link));
    }
}
