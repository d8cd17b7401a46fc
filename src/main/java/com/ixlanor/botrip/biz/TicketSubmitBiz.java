/*
 * Submits a ticket application; all ten string fields, including phone and ID card number, go to
 * the DAO in the same order.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.TicketSubmitDao;

/**
 * 订票申请提交业务层
 */
public class TicketSubmitBiz {
    public static String TicketSubmitDao(String id, String amount, String Title, String startTime, String stopTime, String Phone, String iDcardNum,
                                         String num, String endTime, String Content){
        return TicketSubmitDao.sub(id, amount, Title, startTime, stopTime, Phone, iDcardNum, num,endTime,Content);

    }
}
