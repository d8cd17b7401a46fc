/*
 * Holds one museum's ticket booking fields, all as strings and named in snake_case, unlike the
 * camelCase models beside it. It has no logic: setters overwrite, getters return what was stored,
 * and unset fields are null. count, create_time, modify_time, resource, signed and thumbnail have
 * setters only.
 */
package com.ixlanor.botrip.model.TicketModel;

/**
 * Ticket booking details of a museum, filled by TicketAppDetailDao.
 */
public class TicketAppModel {
    /**
     * bus_start and bus_end are raw strings; nothing here checks or relates one to the other.
     */
    private String bus_end;
    private String bus_start;
    private String content;
    private String count;
    private String cover;
    private String create_time;
    private String discount;
    private String id;
    private String modify_time;
    private String notice;
    /**
     * Because the field is snake_case, code reading it calls getOrg_code, not getOrgCode as on the
     * other models.
     */
    private String org_code;
    /**
     * price and discount are separate strings. Nothing here applies one to the other, so any
     * payable amount is worked out by the caller.
     */
    private String price;
    private String resource;
    private String signed;
    private String tel;
    private String thumbnail;

    public String getBus_end() {
        return bus_end;
    }

    public void setBus_end(String bus_end) {
        this.bus_end = bus_end;
    }

    public String getBus_start() {
        return bus_start;
    }

    public void setBus_start(String bus_start) {
        this.bus_start = bus_start;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
