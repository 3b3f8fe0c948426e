/*
 * File popup that shows the download URL as its content. It offers play only when fileType is
 * exactly "0" and always offers download.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;

/**
 * 音声文件：音频（fileType 0）可播放，都可下载
 */
public class AmsrKikoeruDownPoup extends TextPopup {

    public AmsrKikoeruDownPoup(Context context, String downloadUrl, String streamUrl, String fileType, String title) {
        super(context, title, downloadUrl);
        // Play is registered before download, so it comes first when both buttons are shown.
        if ("0".equals(fileType)) addButton("播放", view(streamUrl));
        addButton("下载", view(downloadUrl));
    }
}
