/*
 * Holds one feed row of text fields, each paired with a getter and a setter that store and return
 * the value unchanged, so the row can be changed in place after creation.
 */
package com.ixlanor.botrip.model.Discover;

/**
 * 发现 (discover) feed row.
 */
public class DiscoverModel {
    private String collectNum;
    private String commentNum;
    private String cover;
    private String id;
    /**
     * ifCollect and ifPraise are text flags, not booleans, and their meaning depends on the
     * strings stored. Comparing them with == instead of equals checks identity, not content.
     */
    private String ifCollect;
    private String ifPraise;
    private String name;
    private String orgCode;
    /**
     * The praise count is text, so parse it before showing it increased by one, since "9" + 1
     * gives "91" in Java.
     */
    private String praiseNum;
    private String summary;
    private String thumbnail;

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The id is text, unlike the int ids in several other models, so compare it with equals.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(String ifCollect) {
        this.ifCollect = ifCollect;
    }

    public String getIfPraise() {
        return ifPraise;
    }

    public void setIfPraise(String ifPraise) {
        this.ifPraise = ifPraise;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
