/*
 * Holds one row of an activity listing in 31 private fields, with one-line accessors and no other
 * logic. Unlike the other activity models, the count and id fields are int: collectNum,
 * commentNum, id, limitedNum, praiseNum and signNum. An unset int reads 0, while an unset String
 * reads null. It adds activityAttach, ifSub, month, orgCodeName and year. Only 14 fields have
 * getters; the rest can be set but not read back through this class.
 */
package com.ixlanor.botrip.model.Activitys;

/**
 * 活动列表 row (activity list), filled by the activity list DAOs.
 */
public class ActivityListModel {
    private String activityAttach;
    private String addr;
    private String category;
    /**
     * A count left unset stays 0, so 0 may mean either none or never filled.
     */
    private int collectNum;
    private int commentNum;
    private String contact;
    private String content;
    private String cost;
    private String cover;
    private String createTime;
    private String endTime;
    private String holdingUnit;
    private int id;
    /**
     * Stored and returned as given; this class gives its values no meaning.
     */
    private String ifSub;
    private String lastTime;
    /**
     * As an int this compares directly with signNum: signNum 18 against limitedNum 20 leaves 2.
     * Nothing here keeps signNum within the limit or gives 0 a special meaning.
     */
    private int limitedNum;
    private String modifyTime;
    /**
     * month and year are text stored apart from startTime, and nothing here keeps them consistent
     * with it.
     */
    private String month;
    private String orgCode;
    private String orgCodeName;
    private int praiseNum;
    private int signNum;
    private String signed;
    private String speaker;
    private String startTime;
    private String status;
    private String subject;
    private String tel;
    private String thumbnail;
    private String title;
    private String year;

    public void setActivityAttach(String activityAttach) {
        this.activityAttach = activityAttach;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHoldingUnit(String holdingUnit) {
        this.holdingUnit = holdingUnit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIfSub() {
        return ifSub;
    }

    public void setIfSub(String ifSub) {
        this.ifSub = ifSub;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getLimitedNum() {
        return limitedNum;
    }

    public void setLimitedNum(int limitedNum) {
        this.limitedNum = limitedNum;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getSignNum() {
        return signNum;
    }

    /**
     * Accepts any int, including a negative one; no bound is checked.
     */
    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    /**
     * Setter only: year, like month, has no getter in this class.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
