/*
 * Holds one attachment with a text type and url plus a cover, name and summary, each stored by its
 * setter; cover, name, type and url are also returned unchanged by a getter.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * Attachment of a museum, hall or collection item (type "PIC"/"AUDIO"/..., url).
 */
public class ChangGuanHallAttach {
    private String attachCover;
    private String hallAttach;
    private int hallId;
    private int id;
    private String name;
    private String summary;
    private String type;
    private String url;

    public String getAttachCover() {
        return attachCover;
    }

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public void setHallAttach(String hallAttach) {
        this.hallAttach = hallAttach;
    }

    public void setHallId(int hallId) {
        this.hallId = hallId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the type text as stored. Compare it with equals, since == tests identity, and note
     * that "pic" and "PIC" are different strings.
     */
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
