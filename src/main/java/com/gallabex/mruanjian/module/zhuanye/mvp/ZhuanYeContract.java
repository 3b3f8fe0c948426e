/*
 * Callbacks the software presenter reports to: a non-empty entry list, an empty page, or an error
 * message.
 */
package com.gallabex.mruanjian.module.zhuanye.mvp;

import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;

import java.util.List;

public interface ZhuanYeContract {

    interface View {
        void showSuccessView(List<ZhuanYeEntity> zhuanYeList);

        void emptyData();

        void showErrorView(String message);
    }
}
