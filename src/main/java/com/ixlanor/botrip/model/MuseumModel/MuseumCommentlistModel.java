/*
 * Holds one comment record filled through setters; content and createTime are the only fields
 * exposed through getters. createTime is kept as text, so any ordering or date display has to
 * parse it.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * Comment on a museum, filled by MuseumCommentlistDao.
 */
public class MuseumCommentlistModel {
    private String addr;
    private String busId;
    private String category;
    private String content;
    private String createTime;
    private String device;
    /**
     * id is an int that defaults to 0, while busId and viewerId are strings that default to null.
     */
    private int id;
    private String viewerId;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
