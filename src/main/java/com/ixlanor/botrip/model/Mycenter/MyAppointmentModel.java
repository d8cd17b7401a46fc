/*
 * Holds one activity sign-up of the viewer: contact details, the activity it refers to, a count, a
 * status and a boolean flag, timemark. Every field except timemark is a String. Only activityId,
 * activityTitle, contact, createTime, idcard, startTime and tel have getters, along with
 * isTimemark.
 */
package com.ixlanor.botrip.model.Mycenter;

/**
 * My activity sign-up; timemark is set by the adapter, not by the DAO.
 */
public class MyAppointmentModel {
    private String activityId;
    private String activityTitle;
    private String contact;
    private String content;
    private String createTime;
    private String email;
    private String id;
    private String idcard;
    private String name;
    /**
     * num is a string, so a head count must be parsed before any arithmetic; a null value or text
     * such as "two" makes the parse fail.
     */
    private String num;
    private String qq;
    /**
     * startTime is stored as text with no format enforced here, so any comparison against a clock
     * needs parsing first.
     */
    private String startTime;
    private String status;
    private String tel;
    /**
     * timemark is a primitive boolean, so it is false until setTimemark(true) is called, and it
     * has no separate unset state.
     */
    private boolean timemark;
    private String viewerId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isTimemark() {
        return timemark;
    }

    public void setTimemark(boolean timemark) {
        this.timemark = timemark;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
