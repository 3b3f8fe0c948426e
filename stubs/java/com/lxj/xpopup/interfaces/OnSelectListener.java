/* 替身：XPopup 列表弹窗的选择回调。 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
