/*
 * Holds one collection item of a museum as private fields, each assigned by its own setter exactly
 * as passed, with no conversion or checks. Width and height are text here, unlike the int width
 * and height of the collection item model. id is the only numeric field and defaults to 0.
 */
package com.ixlanor.botrip.model.DianCangModel;

/**
 * 典藏 item of one museum, filled by DiancangQueryAllByOrgCodeDao.
 */
public class DiancangQueryAllByOrgCodeModel {
    private String categoryInfoId;
    private String collectNum;
    private String commentNum;
    private String cover;
    private String createTime;
    private String createUser;
    /**
     * createUserName is a separate field from createUser; setting one never changes the other.
     */
    private String createUserName;
    private String description;
    private String endTime;
    private String hallId;
    /**
     * Height and width are strings, so a size must be parsed before use; for example,
     * Integer.parseInt("300") gives 300, while a value such as "300px" or null throws.
     */
    private String height;
    /**
     * An id never set reads as 0.
     */
    private int id;
    private String language;
    private String modifyTime;
    private String name;
    private String number;
    /**
     * orgCode is stored as given and may be null when it was never set.
     */
    private String orgCode;
    private String parentName;
    private String planarCode;
    private String praiseNum;
    /**
     * startTime and endTime are plain strings; nothing here checks that the start comes before the
     * end.
     */
    private String startTime;
    private String status;
    private String summary;
    private String thumbnail;
    /**
     * treasureType is free text; the setter enforces no set of allowed values.
     */
    private String treasureType;
    private String width;

    public void setCategoryInfoId(String categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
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

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPlanarCode(String planarCode) {
        this.planarCode = planarCode;
    }

    public void setPraiseNum(String praiseNum) {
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

    public void setTreasureType(String treasureType) {
        this.treasureType = treasureType;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
