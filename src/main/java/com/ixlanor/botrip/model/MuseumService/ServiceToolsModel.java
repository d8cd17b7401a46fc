/*
 * Holds one record of an organisation's service facilities in twelve string fields. city, id,
 * orgCode and province can only be set; the rest have both a getter and a setter. The class
 * mirrors MuseumServiceModel field for field, except that star is a String here, so it can be null
 * and is never parsed by this class.
 */
package com.ixlanor.botrip.model.MuseumService;

/**
 * Service facilities of a museum, filled by ServiceToolsDao.
 */
public class ServiceToolsModel {
    private String city;
    private String content;
    private String id;
    private String orgCode;
    private String orgCodeName;
    private String product;
    private String province;
    private String shop;
    private String speaker;
    private String special;
    /**
     * Because star is text, a value such as "4.5" keeps its exact form, and any numeric use has to
     * parse it and handle null or malformed input.
     */
    private String star;
    private String toilet;

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }
}
