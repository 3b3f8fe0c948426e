package com.gallabex.mruanjian.adapter.wode.asmr;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallabex.mruanjian.R;
import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;

import java.util.List;

/**
 * List adapter for works. Each row shows the work's title and loads its cover into the row's image
 * view from mainCoverUrl with Glide.
 */
public class KikoeruDirAdapter extends BaseQuickAdapter<KikoeruListEntity.Work, BaseViewHolder> {

    public KikoeruDirAdapter(List<KikoeruListEntity.Work> data) {
        super(R.layout.item_kikoeru_dir, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KikoeruListEntity.Work item) {
        helper.setText(R.id.item_title, item.getTitle());
        // Glide ties the load to the row view's lifetime through with(itemView), and into()
        // replaces any earlier load on a recycled row.
        Glide.with(helper.itemView).load(item.getMainCoverUrl()).into((ImageView) helper.getView(R.id.item_img));
    }
}
