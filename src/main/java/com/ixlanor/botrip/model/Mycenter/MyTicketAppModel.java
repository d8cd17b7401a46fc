/*
 * Holds one ticket booking of the viewer in fifteen string fields set through setters. contact,
 * createTime, idcard, name, num, orderDate and orgCode can be read back; the other fields, such as
 * price, status, ticketId and type, can only be set.
 */
package com.ixlanor.botrip.model.Mycenter;

/**
 * My ticket booking.
 */
public class MyTicketAppModel {
    private String contact;
    private String content;
    private String createTime;
    private String id;
    private String idcard;
    private String name;
    /**
     * num and price are both strings, so a total for a booking has to parse each one. For num "3"
     * and price "20" that gives 60, and a null or non-numeric value makes the parse fail.
     */
    private String num;
    /**
     * orderDate is stored as given; no date format is checked or converted in this class.
     */
    private String orderDate;
    private String orgCode;
    private String price;
    private String status;
    private String tel;
    private String ticketId;
    private String type;
    private String viewerId;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
