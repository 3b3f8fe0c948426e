/*
 * Share popup that shows the link, with one button that opens the system chooser for a plain-text
 * send of that link.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;
import android.content.Intent;

public class FenxiangPoup extends TextPopup {

    public FenxiangPoup(Context context, String link) {
        super(context, "分享给好友", link);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // The chooser wraps the send Intent, which travels as the chooser's EXTRA_INTENT, as the
        // share test reads it.
        addButton("分享", Intent.createChooser(send, "分享"));
    }
}
