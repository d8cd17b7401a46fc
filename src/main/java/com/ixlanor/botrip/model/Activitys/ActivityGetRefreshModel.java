/*
 * Carries one activity in 25 private fields, which are the detail fields minus notice and signed;
 * id is the only int. All 25 fields have setters, but only addr, endTime, id, startTime and title
 * have getters, so the rest can be filled in but not read back through this class. No method does
 * more than assign or return a field.
 */
package com.ixlanor.botrip.model.Activitys;

/**
 * 活动 (activity) as refreshed by ActivityGetRefreshDao.
 */
public class ActivityGetRefreshModel {
    private String addr;
    private String category;
    private String collectNum;
    private String commentNum;
    private String contact;
    private String content;
    private String cost;
    private String cover;
    private String createTime;
    private String endTime;
    private String holdingUnit;
    /**
     * This defaults to 0 when setId is never called, so 0 cannot be told apart from an unset id.
     */
    private int id;
    private String lastTime;
    private String limitedNum;
    private String modifyTime;
    private String orgCode;
    /**
     * Counts are Strings here, as in the detail model, while the list model holds them as int.
     * Moving a value across needs Integer.parseInt, which turns "7" into 7 and throws on null or
     * non-digit text.
     */
    private String praiseNum;
    private String signNum;
    private String speaker;
    private String startTime;
    private String status;
    private String subject;
    private String tel;
    private String thumbnail;
    private String title;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    /**
     * Returns the raw text. Nothing here parses it or checks its format, so comparing two such
     * times as strings gives a correct order only if both share one fixed-width layout.
     */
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

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLimitedNum(String limitedNum) {
        this.limitedNum = limitedNum;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    /**
     * No check ties startTime to endTime; either may be null or hold any text.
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Like every String getter here, this returns null if setTitle was never called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
