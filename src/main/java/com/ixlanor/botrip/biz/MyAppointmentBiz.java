/*
 * Returns one page of a user's activity appointments, with integer amount and rows, directly from
 * the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.MyActiveAppDao;
import com.ixlanor.botrip.model.Mycenter.MyAppointmentModel;

import java.util.List;

public class MyAppointmentBiz {
   public static List<MyAppointmentModel> getMyAppointmentList(String userId, int amount, int rows){
       return MyActiveAppDao.getMyAppointmentDao(userId, amount, rows);
   }
}
