/*
 * Holds one news attachment's fields as strings. Only type and url can be read back; the rest have
 * setters only. Setters overwrite without checks, and unset fields stay null.
 */
package com.ixlanor.botrip.model.ZiXunModel;

/**
 * News attachment, filled by NewsDetailDao.
 */
public class NewsAttachModel {
    private String attachCover;
    private String id;
    /**
     * informationId is a string, while NewsDetailModel's id is an int, so matching an attachment
     * to its news item needs a conversion.
     */
    private String informationId;
    private String informationName;
    private String name;
    private String summary;
    private String type;
    private String url;

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public void setInformationName(String informationName) {
        this.informationName = informationName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
