/*
 * Holds one entry of a hot list in twenty-two private fields, each with its own setter; the class
 * defines no getters. Every field is a string except id, which is an int defaulting to 0.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * Hot hall entry, filled by QueryHallByHotDao.
 */
public class QueryHallByHotModel {
    private String author;
    private String categoryInfoId;
    /**
     * collectNum, commentNum and praiseNum are strings, so ranking entries by them needs parsing.
     * Compared as text, "100" sorts before "20".
     */
    private String collectNum;
    private String commentNum;
    private String content;
    private String cover;
    private String createTime;
    private String deputyTitle;
    /**
     * happenTime, createTime and modifyTime are stored exactly as given, with no format check or
     * parsing in this class.
     */
    private String happenTime;
    private int id;
    private String language;
    private String modifyTime;
    private String newsType;
    /**
     * orderNo is also a string, so using it as a sort key has the same issue: "10" comes before
     * "9" unless it is parsed first.
     */
    private String orderNo;
    private String orgCode;
    private String praiseNum;
    private String pubStatus;
    private String source;
    private String status;
    /**
     * The field and its setter are spelled summay, so code that fills the model must call
     * setSummay by that exact name.
     */
    private String summay;
    private String thumbnail;
    private String title;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategoryInfoId(String categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeputyTitle(String deputyTitle) {
        this.deputyTitle = deputyTitle;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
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

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPubStatus(String pubStatus) {
        this.pubStatus = pubStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummay(String summay) {
        this.summay = summay;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
