/*
 * Recycler adapter that shows each file-tree node of a work as one row of the shared title layout.
 * The row is filled with the node's title and nothing else.
 */
package com.gallabex.mruanjian.adapter.wode.asmr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruDetailsEntity;

import java.util.List;

public class KikoeruDetailsAdapter extends BaseQuickAdapter<KikoeruDetailsEntity, BaseViewHolder> {

    public KikoeruDetailsAdapter(List<KikoeruDetailsEntity> data) {
        super(R.layout.item_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KikoeruDetailsEntity item) {
        helper.setText(R.id.item_title, item.getTitle());
    }
}
