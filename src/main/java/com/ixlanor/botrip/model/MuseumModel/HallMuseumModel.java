/*
 * Holds one hall record in which every field, ids and counters included, is a String set through
 * its own setter. Only id, ismainhall and name can be read back through getters. The class is not
 * Parcelable and declares no constructor, so it gets the implicit no-argument one with all fields
 * null.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * Sub-hall of a museum, filled by HallMuseumDao.
 */
public class HallMuseumModel {
    private String categoryInfoId;
    /**
     * Counters such as collectNum, commentNum, praiseNum and count are strings here, so code that
     * adds or compares them must parse them and cope with null or non-numeric text. Compared as
     * strings, "10" sorts before "9".
     */
    private String collectNum;
    private String commentNum;
    private String count;
    private String cover;
    private String createTime;
    private String createUser;
    private String createUserName;
    private String description;
    private String endTime;
    private String hallAttach;
    private String id;
    /**
     * ismainhall is free text rather than a boolean, so a test on it has to compare string values
     * and treat null as its own case.
     */
    private String ismainhall;
    private String language;
    private String modifyTime;
    private String name;
    private String orgCode;
    /**
     * parentId is held as a string like id, so matching a hall to its parent compares strings with
     * equals, not numbers.
     */
    private String parentId;
    private String praiseNum;
    private String resource;
    private String startTime;
    private String status;
    private String summary;
    private String thumbnail;

    public void setCategoryInfoId(String categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCount(String count) {
        this.count = count;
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

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHallAttach(String hallAttach) {
        this.hallAttach = hallAttach;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsmainhall() {
        return ismainhall;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
