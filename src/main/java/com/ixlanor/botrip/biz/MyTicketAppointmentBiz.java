/*
 * Returns one page of a user's ticket appointments, forwarding integer amount and rows to the DAO
 * unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MyTicketAppointmentDao;
import com.ixlanor.botrip.model.Mycenter.MyTicketAppModel;

import java.util.List;

public class MyTicketAppointmentBiz {
   public static List<MyTicketAppModel> getMyTicketAppointmentList(String userId, int amount, int rows){
       return MyTicketAppointmentDao.getMyTicketAppointmentDao(userId, amount, rows);
   }
}
