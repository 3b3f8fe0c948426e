/*
 * Recycler adapter that renders each software entry as one title row showing its name. The entry's
 * link is not shown in the row.
 */
package com.gallabex.mruanjian.adapter.zhuanye;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.entity.zhuanye.ZhuanYeEntity;

import java.util.List;

public class ZhuanYeAdapter extends BaseQuickAdapter<ZhuanYeEntity, BaseViewHolder> {

    public ZhuanYeAdapter(List<ZhuanYeEntity> data) {
        super(R.layout.item_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanYeEntity item) {
        helper.setText(R.id.item_title, item.getName());
    }
}
