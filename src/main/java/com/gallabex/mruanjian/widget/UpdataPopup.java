/*
 * Update popup that shows the notice title and content, with an update button that views the
 * notice URL.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;

import com.gallabex.mruanjian.entity.Notice;

public class UpdataPopup extends TextPopup {

    public UpdataPopup(Context context, Notice notice) {
        super(context, notice.getNoticeTitle(), notice.getNoticeContent());
        addButton("更新", view(notice.getNoticeUrl()));
    }
}
