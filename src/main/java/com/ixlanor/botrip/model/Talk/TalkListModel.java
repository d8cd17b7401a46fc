/*
 * Holds one comment row as strings plus a list of attached pictures. It is filled through setters
 * and read through getters. Only attachModels, content, cover, createTime, integral, orgCode,
 * orgName, viewerIcon and viewerName have getters. Unset fields are null, including the attachment
 * list, so readers must handle a null list as well as an empty one.
 */
package com.ixlanor.botrip.model.Talk;

import com.ixlanor.botrip.model.MuseumModel.CommentAttachModel;

import java.util.List;

/**
 * 评论 (comment) row with its attached pictures.
 */
public class TalkListModel {
    private String addr;
    /**
     * The list reference is stored and returned as is, not copied. Changes made to it by the
     * caller after setAttachModels, or by a reader of getAttachModels, show up in this object.
     */
    private List<CommentAttachModel> attachModels;
    private String busId;
    private String category;
    private String content;
    private String cover;
    /**
     * createTime is a string, so any ordering or formatting of comments by time happens outside
     * this class.
     */
    private String createTime;
    private String device;
    private String id;
    /**
     * integral is a string even though it has a public getter; a caller doing arithmetic must
     * parse it and deal with null.
     */
    private String integral;
    private String orgCode;
    private String orgName;
    private String thumbnail;
    private String title;
    private String viewerIcon;
    private String viewerId;
    private String viewerName;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public List<CommentAttachModel> getAttachModels() {
        return attachModels;
    }

    public void setAttachModels(List<CommentAttachModel> attachModels) {
        this.attachModels = attachModels;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewerIcon() {
        return viewerIcon;
    }

    public void setViewerIcon(String viewerIcon) {
        this.viewerIcon = viewerIcon;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }
}
