/*
 * Holds one promotion with category, content, cover, times, module links, status and thumbnail as
 * text and an int id, each assigned by its own setter exactly as passed.
 */
package com.ixlanor.botrip.model.GuangGao;

/**
 * 推广告 (home promotion detail).
 */
public class TuiguanggaoModel {
    private String category;
    private String content;
    private String cover;
    private String createTime;
    /**
     * The id is an int that reads as 0 until setId is called, unlike the text moduleId stored
     * beside it.
     */
    private int id;
    private String module;
    private String moduleId;
    private String status;
    private String thumbnail;

    public void setCategory(String category) {
        this.category = category;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
