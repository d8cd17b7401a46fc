/*
 * Carries one museum card as a mutable bean. Each field is stored exactly as passed to its setter,
 * and each getter returns the value unchanged, with no parsing or checks. Counts and times are
 * kept as text, while id is an int and star a long, so unset numbers read as 0 and unset text
 * reads as null.
 */
package com.ixlanor.botrip.model.CaiNiXiHuan;

/**
 * 博物馆 card (guess-you-like / my collected museums).
 */
public class BoWuGuanModel {
    private String categoryInfoId;
    /**
     * The collect count is stored as text, so parse it before doing arithmetic; for example, "12"
     * + 1 in Java yields "121" rather than 13.
     */
    private String collectNum;
    private String commentNum;
    private String cover;
    private String createTime;
    private String createUser;
    private String description;
    private String endTime;
    /**
     * An id never set reads as 0, so a 0 cannot be told apart from a missing id.
     */
    private int id;
    private String ismainhall;
    private String language;
    private String modifyTime;
    private String name;
    private String orgCode;
    private String orgCodeName;
    private String parentId;
    private String praiseNum;
    /**
     * The star value is a long, so it holds whole numbers only; a cast such as (long) 4.5 stores
     * 4.
     */
    private long star;
    private String startTime;
    private String status;
    private String summary;
    private String thumbnail;

    public void setCategoryInfoId(String categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsmainhall(String ismainhall) {
        this.ismainhall = ismainhall;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the organisation code text as stored, which may be null if it was never set.
     */
    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCodeName() {
        return orgCodeName;
    }

    public void setOrgCodeName(String orgCodeName) {
        this.orgCodeName = orgCodeName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Returns the stored star count, which is 0 when setStar was never called.
     */
    public long getStar() {
        return star;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
