/*
 * Holds a viewer profile: contact handles, counters, points and sign-in state, all set through
 * setters and only partly exposed through getters. Every field is a String except ifSign, which is
 * a primitive boolean, so counts such as collectCount, commentCount, shareCount and integral must
 * be parsed before any arithmetic. blog, chat, qq, phone, password, grade, isFirstLogin and
 * several other fields can be set but have no getter in this class.
 */
package com.ixlanor.botrip.model.Mycenter;

/**
 * Viewer profile, filled by UserInfoDao.
 */
public class UserInfoModel {
    private String background;
    private String basePhone;
    private String birthday;
    private String blog;
    private String blogCode;
    private String chat;
    private String chatCode;
    /**
     * Counters are text, so incrementing one means parsing it, adding, and storing the result back
     * as a string: "12" becomes 13 and is stored as "13". A null counter makes the parse fail.
     */
    private String collectCount;
    private String commentCount;
    private String createTime;
    private String grade;
    private String icon;
    private String id;
    /**
     * ifSign is a primitive boolean that stays false until setIfSign(true) is called. Its getter
     * is named isIfSign, following the boolean bean pattern.
     */
    private boolean ifSign;
    /**
     * integral is also text, and compared as strings, "1000" sorts before "900", so any numeric
     * check must parse it first.
     */
    private String integral;
    /**
     * isFirstLogin, unlike ifSign, is a String, so checking it means comparing text and treating
     * null as its own case.
     */
    private String isFirstLogin;
    private String name;
    private String password;
    private String phone;
    private String qq;
    private String qqCode;
    private String sex;
    private String shareCount;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBasePhone() {
        return basePhone;
    }

    public void setBasePhone(String basePhone) {
        this.basePhone = basePhone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public void setBlogCode(String blogCode) {
        this.blogCode = blogCode;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setChatCode(String chatCode) {
        this.chatCode = chatCode;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIfSign() {
        return ifSign;
    }

    public void setIfSign(boolean ifSign) {
        this.ifSign = ifSign;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqCode(String qqCode) {
        this.qqCode = qqCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}
