/*
 * Returns the ticket appointment details for an organization code directly from the DAO, with no
 * further processing.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.TicketAppDetailDao;
import com.ixlanor.botrip.model.TicketModel.TicketAppModel;

import java.util.List;

/**
 * 门票预约详情 业务逻辑层
 */
public class TicketAppDetailBiz {
    public static List<TicketAppModel> getTicketAppDetailBiz(String orgCode){
        return TicketAppDetailDao.getTicketAppDetailDao(orgCode);
    }
}
