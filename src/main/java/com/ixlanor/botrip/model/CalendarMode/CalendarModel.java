/*
 * Holds one calendar entry as text fields: the setters store values as given, and the getters for
 * busDate, category and explain return them unchanged.
 */
package com.ixlanor.botrip.model.CalendarMode;

/**
 * Open/closed calendar entry of a museum, filled by CalendarDao.
 */
public class CalendarModel {
    /**
     * The business date is kept as a string in whatever format it was set with; comparing two
     * dates as strings orders them by characters, not by time, unless the format puts year, month
     * and day in fixed-width order.
     */
    private String busDate;
    private String category;
    private String createTime;
    private String explain;
    private String fixedType;
    private String id;
    private String orgCode;
    private String status;

    public String getBusDate() {
        return busDate;
    }

    public void setBusDate(String busDate) {
        this.busDate = busDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFixedType(String fixedType) {
        this.fixedType = fixedType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
