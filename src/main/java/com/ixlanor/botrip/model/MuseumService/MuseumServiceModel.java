/*
 * Holds one service record for an organisation: location, text content and facility fields as
 * strings, plus a numeric star value. Each field has a getter and a setter except city and
 * province, which can only be set. The class has the same twelve field names as ServiceToolsModel
 * but types star as long instead of String, so moving values between the two needs a conversion.
 */
package com.ixlanor.botrip.model.MuseumService;

/**
 * 博物馆服务 (museum service) row.
 */
public class MuseumServiceModel {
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
     * star is a primitive long, so an unset value reads as 0 rather than null and cannot be told
     * apart from a real value of 0.
     */
    private long star;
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

    public String getId() {
        return id;
    }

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

    public long getStar() {
        return star;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }
}
