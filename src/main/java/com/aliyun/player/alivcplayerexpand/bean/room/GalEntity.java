/*
 * Holds a source name and its link, set once in the constructor and afterwards only read through
 * the two getters.
 */
package com.aliyun.player.alivcplayerexpand.bean.room;

public class GalEntity {
    private String name;
    private String link;

    public GalEntity(String name, String link) {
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
