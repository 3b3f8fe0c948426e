/* 替身：XPopup，弹窗是盖在 Activity 内容上的一层 View。 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored: popups here are always views over the Activity content, whereas XPopup
         * otherwise uses a dialog.
         */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            return popupView;
        }

        /**
         * Ignores iconIds, showing text only, and pins the list top end below atView's bottom
         * edge, not anchored to atView as in XPopup.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected View createContent(FrameLayout.LayoutParams params) {
                    LinearLayout list = new LinearLayout(getContext());
                    list.setOrientation(LinearLayout.VERTICAL);
                    list.setBackgroundColor(0xFFFFFFFF);
                    for (int i = 0; i < data.length; i++) {
                        TextView item = new TextView(getContext());
                        item.setText(data[i]);
                        item.setPadding(48, 24, 48, 24);
                        int position = i;
                        item.setOnClickListener(v -> {
                            dismiss();
                            listener.onSelect(position, data[position]);
                        });
                        list.addView(item);
                    }
                    params.gravity = Gravity.TOP | Gravity.END;
                    params.topMargin = atView.getBottom();
                    return list;
                }
            });
        }

        /**
         * srcView is ignored, so there is no opening animation from it.
         */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected View createContent(FrameLayout.LayoutParams params) {
                    ImageView imageView = new ImageView(getContext());
                    imageLoader.loadImage(0, url, imageView);
                    return imageView;
                }
            });
        }
    }
}
