/*
 * Builds a short toast that uses the toast_exit layout as its view, and the caller must call
 * show() on it.
 */
package com.gallabex.mruanjian.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.gallabex.mruanjian.R;

public class MyToast {

    public static Toast success(Context context, LayoutInflater inflater) {
        Toast toast = new Toast(context);
        // With a null parent, the root layout's parameters are dropped.
        toast.setView(inflater.inflate(R.layout.toast_exit, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
