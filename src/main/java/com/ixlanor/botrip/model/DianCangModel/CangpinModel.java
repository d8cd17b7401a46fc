/*
 * Carries one collection item as a mutable bean whose fields are set one by one and read back
 * through getters, with no validation. Besides text fields it holds an int id, width and height,
 * and a list of hall attachments that has a getter but no setter among these methods. Unset text
 * fields and the list read as null; unset numbers read as 0.
 */
package com.ixlanor.botrip.model.DianCangModel;

import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.List;

/**
 * 藏品 (collection item).
 */
public class CangpinModel {
    /**
     * The attachment list is returned by reference, not copied, so a caller that adds or removes
     * entries changes this item's list too.
     */
    private List<ChangGuanHallAttach> attach;
    private String categoryInfoId;
    private String collectNum;
    private String commentNum;
    /**
     * The count is text, unlike the int id and size fields, so it must be parsed before any
     * arithmetic.
     */
    private String count;
    private String cover;
    private String createTime;
    private String create_user;
    private String description;
    private String endTime;
    private String hallId;
    /**
     * Height and width are ints that default to 0, so a caller computing an aspect ratio must
     * guard against a height of 0. With ints, 300 / 400 gives 0, so cast to float first.
     */
    private int height;
    private int id;
    private String language;
    private String modifyTime;
    private String name;
    private String number;
    private String orgCode;
    private String orgCodeName;
    private String planarCode;
    private String praiseNum;
    private String resource;
    private String startTime;
    private String status;
    /**
     * strstarttime and strendtime are separate text fields from startTime and endTime; setting one
     * pair never updates the other.
     */
    private String strendtime;
    private String strstarttime;
    private String summary;
    private String thumbnail;
    /**
     * treasureAttach is a single string, separate from the attach list above; setting it does not
     * fill that list.
     */
    private String treasureAttach;
    private int width;

    public List<ChangGuanHallAttach> getAttach() {
        return attach;
    }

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

    public void setCount(String count) {
        this.count = count;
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

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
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

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the int id; 0 means either an id of 0 or one that was never set.
     */
    public int getId() {
        return id;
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

    public String getName() {
        return name;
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

    public String getOrgCodeName() {
        return orgCodeName;
    }

    public void setOrgCodeName(String orgCodeName) {
        this.orgCodeName = orgCodeName;
    }

    public void setPlanarCode(String planarCode) {
        this.planarCode = planarCode;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Returns the start time text exactly as set; it is not parsed or checked against endTime.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStrendtime(String strendtime) {
        this.strendtime = strendtime;
    }

    public void setStrstarttime(String strstarttime) {
        this.strstarttime = strstarttime;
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

    public void setTreasureAttach(String treasureAttach) {
        this.treasureAttach = treasureAttach;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
