/*
 * Announcement parsed from JSON by fastjson. The type-level feature lets the parser fill the
 * private fields directly, since the class has no setters.
 */
package com.gallabex.mruanjian.entity;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

/**
 * 公告，标题里带 versionCode:版本号
 */
@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class Notice {
    private String noticeTitle;
    private String noticeContent;
    private String noticeUrl;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
