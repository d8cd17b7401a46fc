/*
 * Holds one news item: strings for text, counts and times, and ints for id, categoryInfoId,
 * createUser and orderNo. It has no behaviour of its own; setters overwrite, getters return what
 * was stored, and several fields have setters only. GetBusinessNewsListByCodeModel extends it with
 * an informationAttach string, and GetMuseumNewsListByCodeModel extends that unchanged, so any
 * field added or retyped here changes all three. Unset strings are null and unset ints are 0.
 */
package com.ixlanor.botrip.model.ZiXunModel;

/**
 * 资讯详情 (news detail), filled by NewsDetailDao.
 */
public class NewsDetailModel {
    private String author;
    /**
     * categoryInfoId is an int and categoryInfoName a separate string; nothing keeps the two
     * matched.
     */
    private int categoryInfoId;
    private String categoryInfoName;
    private String city;
    /**
     * collectNum, commentNum and praiseNum are strings. A caller incrementing a count parses it,
     * adds one and stores the new text, so "12" becomes "13", and must handle null.
     */
    private String collectNum;
    private String commentNum;
    private String content;
    private String cover;
    /**
     * createTime, happenTime and modifyTime are stored as unparsed strings, so any comparison made
     * on them compares text, not instants.
     */
    private String createTime;
    private int createUser;
    private String deputyTitle;
    private String happenTime;
    /**
     * id is an int that defaults to 0, so an item whose id was never set reads as id 0.
     */
    private int id;
    private String information;
    private String language;
    private String modifyTime;
    private String newsType;
    /**
     * orderNo is only stored here; nothing in this class sorts by it.
     */
    private int orderNo;
    private String orgCode;
    private String orgCodeName;
    private String orgType;
    private String praiseNum;
    private String province;
    /**
     * pubStatus and status are independent strings; no combination of them is enforced.
     */
    private String pubStatus;
    private String source;
    private String status;
    private String summary;
    private String thumbnail;
    private String title;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public void setCategoryInfoName(String categoryInfoName) {
        this.categoryInfoName = categoryInfoName;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setDeputyTitle(String deputyTitle) {
        this.deputyTitle = deputyTitle;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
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

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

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

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
