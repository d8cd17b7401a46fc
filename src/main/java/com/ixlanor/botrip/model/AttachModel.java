/*
 * Holds one attachment record as plain mutable fields: callers store values through the setters
 * and read back only the type and url, with no validation or conversion in between.
 */
package com.ixlanor.botrip.model;

/**
 * 文创 (product) attachment, filled by WenchuangDetailDao.
 */
public class AttachModel {
    private String attachCover;
    private String attachId;
    private String id;
    private String name;
    private String summary;
    private String type;
    private String url;

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored type text as given; a type never set reads as null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
