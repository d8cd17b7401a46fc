package com.ixlanor.botrip.model.ZiXunModel;

/**
 * 行业资讯 (industry news) row: a news detail's fields, with its attachment list.
 */
public class GetBusinessNewsListByCodeModel extends NewsDetailModel {
    private String informationAttach;

    public void setInformationAttach(String informationAttach) {
        this.informationAttach = informationAttach;
    }
}
