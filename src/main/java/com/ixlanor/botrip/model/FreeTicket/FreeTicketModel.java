/*
 * Holds one museum row for the free ticket list, with text fields and a long star value, each
 * stored by its setter and returned unchanged by its getter.
 */
package com.ixlanor.botrip.model.FreeTicket;

/**
 * 免费门票 (free ticket) museum row.
 */
public class FreeTicketModel {
    private String id;
    private String orgCode;
    private String orgCodeName;
    /**
     * The price is text, so "0" and "0.00" are different strings even though they are the same
     * amount; compare prices numerically after parsing.
     */
    private String price;
    private long star;
    private String summary;

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCodeName() {
        return orgCodeName;
    }

    public void setOrgCodeName(String orgCodeName) {
        this.orgCodeName = orgCodeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getStar() {
        return star;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
