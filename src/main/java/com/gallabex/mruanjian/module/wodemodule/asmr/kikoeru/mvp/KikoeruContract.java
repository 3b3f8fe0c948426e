package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp;

import com.gallabex.mruanjian.entity.wode.asmr.KikoeruDetailsEntity;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;

import java.util.List;

public interface KikoeruContract {

    interface View {
        default void showSuccessView(KikoeruListEntity resultBean) {
        }

        /** 列表页和详情页各实现自己的 */
        default void showDetailsView(List<KikoeruDetailsEntity> treeBeans) {
        }

        void showErrorView(String error);

        void emptyData();
    }
}
