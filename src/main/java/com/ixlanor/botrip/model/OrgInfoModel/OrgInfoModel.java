/*
 * Holds one organisation's details as plain strings, with no checks, conversion or behaviour of
 * its own. Values go in through setters and are read back through getters. Only city, keyValue,
 * name, orgCode and range have getters, so the other fields can be written but not read through
 * this class. Any field never set stays null.
 */
package com.ixlanor.botrip.model.OrgInfoModel;

/**
 * Museum (organisation) search result, filled by OrgInfoDao.
 */
public class OrgInfoModel {
    private String addr;
    private String city;
    private String contact;
    private String county;
    private String email;
    private String fax;
    private String hotLine;
    /**
     * id is a string here, while NewsDetailModel and GetWenChuangListmodel hold their ids as ints,
     * so comparing ids across these models needs a conversion.
     */
    private String id;
    private String keyValue;
    private String language;
    /**
     * Latitude and longitude are kept as strings, so a caller needing numbers must parse them and
     * handle null or malformed text itself.
     */
    private String latitude;
    private String logo;
    private String longitude;
    private String mobile;
    private String name;
    private String orgCode;
    private String orgType;
    private String planarCode;
    private String postCode;
    private String province;
    private String qq;
    /**
     * range is stored as text with no type or unit enforced; a caller that needs a number has to
     * parse it.
     */
    private String range;
    private String summary;
    private String tel;

    /**
     * Every setter simply overwrites the field, so passing null clears the stored value.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setPlanarCode(String planarCode) {
        this.planarCode = planarCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
