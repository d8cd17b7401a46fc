/*
 * Holds one text document with category, content, creation time, id and title as strings; setters
 * store values as given, and only content and title can be read back.
 */
package com.ixlanor.botrip.model.Config;

/**
 * Version note / protocol text (QueryByVersionDAO, querybyprotocolDAO).
 */
public class VersionModel {
    private String category;
    private String content;
    private String createTime;
    private String id;
    private String title;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the content string unchanged, or null if it was never set.
     */
    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
