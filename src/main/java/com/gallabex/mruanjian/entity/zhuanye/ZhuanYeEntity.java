/*
 * One software entry scraped from a page: the anchor text is the name and the absolute href is the
 * link.
 */
package com.gallabex.mruanjian.entity.zhuanye;

public class ZhuanYeEntity {
    private String name;
    private String link;

    public ZhuanYeEntity(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
