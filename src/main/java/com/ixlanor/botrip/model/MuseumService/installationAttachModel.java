/*
 * Holds one attachment record in seven string fields. name, summary, type and url can be read
 * back, while attachCover, id and installationId can only be set. Nothing here checks the url or
 * type values, so they are returned exactly as stored.
 */
package com.ixlanor.botrip.model.MuseumService;

/**
 * Attachment of a service facility, filled by ServiceToolsDao.
 */
public class installationAttachModel {
    private String attachCover;
    private String id;
    /**
     * installationId is kept as a plain string and is not matched against any other record in this
     * class.
     */
    private String installationId;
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

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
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
