/* 替身：XPopup 的 Glide 图片加载器，交给 Glide 去载图。 */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        // In this stub the uri goes straight to Glide with no error placeholder or large-image
        // handling, which XPopup's own loader adds.
        Glide.with(imageView).load(uri).into(imageView);
    }
}
