/* 替身：MaterialSearchView，用系统的 SearchView 实现。 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SearchView;

public class MaterialSearchView extends SearchView {
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconifiedByDefault(false);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    /**
     * No reveal animation, and unlike the library it fires onSearchViewShown again when already
     * open.
     */
    public void showSearch() {
        setVisibility(VISIBLE);
        requestFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (getVisibility() != VISIBLE) return;
        setVisibility(GONE);
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener extends SearchView.OnQueryTextListener {
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
