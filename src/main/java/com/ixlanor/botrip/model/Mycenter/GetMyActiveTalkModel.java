/*
 * Holds one of the viewer's comments on an activity in ten string fields filled through setters.
 * busId, content, createTime and title have getters; the rest can only be set. The fields are
 * those of GetMyCangpinTalkModel minus cover, and the two classes share no parent, so a field
 * added to one is not added to the other.
 */
package com.ixlanor.botrip.model.Mycenter;

/**
 * My comment on an activity.
 */
public class GetMyActiveTalkModel {
    private String addr;
    private String busId;
    private String category;
    private String content;
    /**
     * createTime is plain text with no format enforced here, so sorting these comments by time
     * relies on its text form or on parsing it.
     */
    private String createTime;
    private String id;
    private String orgCode;
    private String orgName;
    private String title;
    private String viewerId;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBusId() {
        return busId;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
