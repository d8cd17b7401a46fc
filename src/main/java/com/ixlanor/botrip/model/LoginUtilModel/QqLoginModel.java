/*
 * Holds one user profile as text fields assigned through setters, with only id and name readable
 * back; no field is checked or converted.
 */
package com.ixlanor.botrip.model.LoginUtilModel;

/**
 * Viewer returned by the QQ / Sina / WeChat / phone login DAOs.
 */
public class QqLoginModel {
    private String background;
    /**
     * The birthday is plain text in whatever form it was set; nothing parses it into a date or
     * checks its format.
     */
    private String birthday;
    private String blog;
    private String blogCode;
    private String chat;
    private String chatCode;
    private String createTime;
    private String icon;
    private String id;
    /**
     * integral is a text value, so arithmetic on it needs parsing first, since "10" + 5 gives
     * "105" in Java.
     */
    private String integral;
    /**
     * isFirstLogin is a text flag, not a boolean, so tests on it must compare strings with equals.
     */
    private String isFirstLogin;
    private String name;
    private String phone;
    private String qq;
    private String qqCode;
    private String sex;

    public void setBackground(String background) {
        this.background = background;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the id text as set, or null if it was never assigned.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqCode(String qqCode) {
        this.qqCode = qqCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
