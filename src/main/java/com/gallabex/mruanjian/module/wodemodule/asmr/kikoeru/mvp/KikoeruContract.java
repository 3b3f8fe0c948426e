package com.gallabex.mruanjian.module.wodemodule.asmr.kikoeru.mvp;

import com.gallabex.mruanjian.entity.wode.asmr.KikoeruDetailsEntity;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;

import java.util.List;

/**
 * Callbacks a works screen receives from the presenter. The two success methods default to no-ops,
 * so the list screen and the details screen each override only their own. The error and empty
 * callbacks are abstract, so every screen must handle them.
 */
public interface KikoeruContract {

    interface View {
        /** 列表页和详情页各实现其一 */
        default void showSuccessView(KikoeruListEntity resultBean) {
        }

        default void showDetailsView(List<KikoeruDetailsEntity> treeBeans) {
        }

        void showErrorView(String error);

        void emptyData();
    }
}
