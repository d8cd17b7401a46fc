/*
 * Holds one activity's attributes in 27 private fields with one-line accessors and no other logic:
 * each setter stores its argument as given, and each getter returns the stored value. Every field
 * except the int id is a String, including counts and times, so callers must parse these
 * themselves. The calls need no particular order. A String that was never set reads as null, and
 * an unset id reads as 0.
 */
package com.ixlanor.botrip.model.Activitys;

/**
 * 活动详情 (activity detail), filled by ActivityDetailDao.
 */
public class ActivityDetailModel {
    private String addr;
    private String category;
    /**
     * Counts are kept as text: collectNum, commentNum, limitedNum, praiseNum and signNum. Compared
     * as strings they sort wrongly, since "5".compareTo("20") is positive, so parse them with
     * Integer.parseInt first; that call throws NumberFormatException on null or non-digit text.
     */
    private String collectNum;
    private String commentNum;
    private String contact;
    private String content;
    private String cost;
    private String cover;
    /**
     * createTime, modifyTime, category and status have setters but no getters here, so a value
     * stored in them cannot be read back through this class.
     */
    private String createTime;
    private String endTime;
    private String holdingUnit;
    /**
     * This is the only primitive field. It stays 0 until setId is called, so an id of 0 cannot be
     * told apart from one that was never set.
     */
    private int id;
    private String lastTime;
    private String limitedNum;
    private String modifyTime;
    private String notice;
    private String orgCode;
    private String praiseNum;
    private String signNum;
    private String signed;
    private String speaker;
    /**
     * Start and end times are unparsed text, and nothing here checks that either is a valid time
     * or that startTime comes before endTime.
     */
    private String startTime;
    private String status;
    private String subject;
    private String tel;
    private String thumbnail;
    private String title;

    public String getAddr() {
        return addr;
    }

    /**
     * Setters accept any value, null included, and trim, check or convert nothing.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getContact() {
        return contact;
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

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHoldingUnit() {
        return holdingUnit;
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

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLimitedNum() {
        return limitedNum;
    }

    public void setLimitedNum(String limitedNum) {
        this.limitedNum = limitedNum;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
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

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    /**
     * Returns whatever text was stored; this class gives its values no meaning.
     */
    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getSpeaker() {
        return speaker;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Like every String getter here, this returns null if the matching setter was never called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
