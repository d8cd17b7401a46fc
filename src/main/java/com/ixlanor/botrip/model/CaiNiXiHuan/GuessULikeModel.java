/*
 * Holds one recommendation tile whose fields are all text, each stored by its setter and returned
 * unchanged by its getter without checks.
 */
package com.ixlanor.botrip.model.CaiNiXiHuan;

/**
 * 猜你喜欢 tile of the home page.
 */
public class GuessULikeModel {
    private String cover;
    private String id;
    private String module;
    private String moduleId;
    private String orgCode;
    private String summary;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * module and moduleId are independent fields: setting one never changes the other, and either
     * reads as null until set.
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the title as stored; an empty string and null stay distinct.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
