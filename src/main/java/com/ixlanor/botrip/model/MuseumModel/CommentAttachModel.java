/*
 * Holds one comment picture as text fields set through setters, with only the url readable back;
 * values are stored as given without checks.
 */
package com.ixlanor.botrip.model.MuseumModel;

/**
 * Picture attached to a comment.
 */
public class CommentAttachModel {
    private String attachCover;
    /**
     * busId and category are separate texts; setting either leaves the other and the id untouched.
     */
    private String busId;
    private String category;
    private String id;
    private String name;
    private String summary;
    private String type;
    private String url;

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the url as set, or null if it was never assigned.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
