/*
 * Holds one carousel ad as mutable fields stored and returned without checks; the cover, id,
 * module, moduleId and orgCode can be read back, and the rest can only be set.
 */
package com.ixlanor.botrip.model.GuangGao;

/**
 * 广告 (home carousel ad).
 */
public class GGModel {
    private String category;
    private String content;
    private String cover;
    private String createTime;
    /**
     * id is an int that defaults to 0 when unset, while moduleId is text; the two are independent,
     * and neither is derived from the other.
     */
    private int id;
    private String module;
    private String moduleId;
    private String orgCode;
    private String status;
    private String thumbnail;

    public void setCategory(String category) {
        this.category = category;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the module text as stored, or null if it was never set.
     */
    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
