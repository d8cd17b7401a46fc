/*
 * Holds one cultural product item: mostly strings, three ints (id, height, width) and a list of
 * attachments. It has no behaviour; values go in through setters and come back through getters
 * where one exists. Unset strings and the list are null, while unset ints read as 0. A 0 id,
 * height or width therefore cannot be told apart from one never filled.
 */
package com.ixlanor.botrip.model.WenChuang;

import com.ixlanor.botrip.model.AttachModel;

import java.util.List;

/**
 * 文创 (cultural product) item.
 */
public class GetWenChuangListmodel {
    /**
     * The list is stored and returned by reference without copying, so edits through either side
     * change what this object holds. It may be null.
     */
    private List<AttachModel> attachModels;
    private String categoryInfoId;
    private String categoryInfoIdName;
    /**
     * collectNum, commentNum and praiseNum are strings. A reader adding one to a count must parse
     * it first and handle null or non-numeric text, for example turning "12" into 12 and storing
     * "13" back.
     */
    private String collectNum;
    private String color;
    private String commentNum;
    private String cover;
    private String createTime;
    private String createUser;
    private String description;
    /**
     * height and width are ints. Width 400 with height 300 gives a 4:3 ratio, but in integer maths
     * a height of 0, which is also the value when unset, makes division throw ArithmeticException.
     */
    private int height;
    /**
     * id is an int here, while OrgInfoModel and TicketAppModel hold their ids as strings.
     */
    private int id;
    private String language;
    private String material;
    private String modifyTime;
    private String name;
    private String number;
    private String orgCode;
    /**
     * orgCodeName sits beside orgCode, but nothing here keeps the two in step; each is set on its
     * own.
     */
    private String orgCodeName;
    private String praiseNum;
    /**
     * priceStart and priceEnd are independent strings that are neither parsed nor ordered, and
     * only priceStart has a getter.
     */
    private String priceEnd;
    private String priceStart;
    private String size;
    private String spec;
    private String status;
    private String summary;
    private String thumbnail;
    private int width;

    public List<AttachModel> getAttachModels() {
        return attachModels;
    }

    public void setAttachModels(List<AttachModel> attachModels) {
        this.attachModels = attachModels;
    }

    public void setCategoryInfoId(String categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCategoryInfoIdName(String categoryInfoIdName) {
        this.categoryInfoIdName = categoryInfoIdName;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setColor(String color) {
        this.color = color;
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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaterial(String material) {
        this.material = material;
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

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
