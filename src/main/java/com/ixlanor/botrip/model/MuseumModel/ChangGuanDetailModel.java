/*
 * Holds one hall's detail as private fields set one by one through setters, which store each value
 * as passed. Unlike the museum card model, the counts and the category, creator and parent ids are
 * ints here, so they read as 0 when unset, while names, times and texts read as null.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * 场馆详情 (hall detail), filled by ChangGuanDetailDao.
 */
public class ChangGuanDetailModel {
    private int categoryInfoId;
    /**
     * collectNum, commentNum and praiseNum are ints, so counts above 2147483647 cannot be held,
     * and adding 1 to that maximum wraps to -2147483648.
     */
    private int collectNum;
    private int commentNum;
    private String cover;
    private String createTime;
    private int createUser;
    private String description;
    private String endTime;
    private int id;
    /**
     * ismainhall is a text flag, not a boolean, so checks on it must compare strings with equals.
     */
    private String ismainhall;
    private String language;
    private String modifyTime;
    private String name;
    private String orgCode;
    private String orgCodeName;
    /**
     * parentId is an int, so an unset parent reads as 0, the same as a parent id of 0.
     */
    private int parentId;
    private int praiseNum;
    /**
     * startTime and endTime are strings kept as given; no ordering between them is checked.
     */
    private String startTime;
    private String status;
    private String summary;
    private String thumbnail;

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgCodeName(String orgCodeName) {
        this.orgCodeName = orgCodeName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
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
