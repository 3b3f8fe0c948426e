/*
 * Work info popup: the title is the heading, and the content holds the circle name and the tag
 * names joined by spaces. Tags 治愈 and 双耳 give "标签：治愈 双耳".
 */
package com.gallabex.mruanjian.widget;

import android.content.Context;

import com.gallabex.mruanjian.entity.wode.asmr.KikoeruListEntity;

import java.util.stream.Collectors;

public class KikoeruDetailsPopup extends TextPopup {

    public KikoeruDetailsPopup(Context context, KikoeruListEntity.Work work) {
        super(context, work.getTitle(), "社团：" + work.getName() + "\n标签："
                + work.getTags().stream().map(KikoeruListEntity.Tag::getName).collect(Collectors.joining(" ")));
    }
}
