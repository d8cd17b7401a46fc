/*
 * Holds one rule entry with text id, type and url, stored by the setters and returned unchanged by
 * the type and url getters.
 */
package com.ixlanor.botrip.model.Config;

/**
 * 积分规则 (points rules) page item.
 */
public class JiFenGuiZeModel {
    private String id;
    private String type;
    private String url;

    public void setId(String id) {
        this.id = id;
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
