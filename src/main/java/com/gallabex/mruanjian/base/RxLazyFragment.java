/*
 * Base fragment that inflates the subclass layout without attaching it, binds ButterKnife fields
 * to that view, and calls finishCreateView before returning the view. onDestroyView releases the
 * binding, so bound fields must not be used after the view is gone.
 */
package com.gallabex.mruanjian.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class RxLazyFragment extends Fragment {
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        bind = ButterKnife.bind(this, view);
        finishCreateView(state);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    protected void initRecyclerView() {
    }
}
