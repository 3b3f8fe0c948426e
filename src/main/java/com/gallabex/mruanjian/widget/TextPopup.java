/*
 * Base for the app's center popups. Subclasses pass a title and content and register buttons in
 * their constructor. onCreate fills the shared layout and adds one button per entry in
 * registration order; each button starts its intent and then dismisses the popup. Buttons must be
 * registered before the popup is created, because onCreate reads the map only once.
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallabex.mruanjian.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 各弹窗共用：标题、内容和按钮，点按钮打开它的 intent 并关闭弹窗
 */
public abstract class TextPopup extends CenterPopupView {
    private final String title;
    private final String content;
    /**
     * LinkedHashMap keeps insertion order; adding a label twice keeps its first position but takes
     * the later intent.
     */
    private final Map<String, Intent> buttons = new LinkedHashMap<>();

    public TextPopup(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_text;
    }

    protected void addButton(String text, Intent intent) {
        buttons.put(text, intent);
    }

    protected static Intent view(String url) {
        // ACTION_VIEW with a parsed URI lets the system choose an app that handles the link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.popup_title)).setText(title);
        ((TextView) findViewById(R.id.popup_content)).setText(content);
        for (Map.Entry<String, Intent> button : buttons.entrySet()) {
            Button view = new Button(getContext());
            view.setText(button.getKey());
            // The intent is started from the popup's context, and the popup is dismissed
            // afterwards.
            view.setOnClickListener(v -> {
                getContext().startActivity(button.getValue());
                dismiss();
            });
            ((ViewGroup) findViewById(R.id.popup_buttons)).addView(view);
        }
    }
}
