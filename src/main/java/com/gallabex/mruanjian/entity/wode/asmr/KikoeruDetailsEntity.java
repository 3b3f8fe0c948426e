/*
 * One node of a work's file tree, parsed from JSON. type tells the kind of node, and children
 * holds nested nodes of the same shape. The two URLs point to the file's stream and download
 * forms.
 */
package com.gallabex.mruanjian.entity.wode.asmr;

import java.io.Serializable;
import java.util.List;

public class KikoeruDetailsEntity implements Serializable {
    private String type;
    private String title;
    private String mediaStreamUrl;
    private String mediaDownloadUrl;
    private List<KikoeruDetailsEntity> children;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaStreamUrl() {
        return mediaStreamUrl;
    }

    public String getMediaDownloadUrl() {
        return mediaDownloadUrl;
    }

    public List<KikoeruDetailsEntity> getChildren() {
        return children;
    }
}
