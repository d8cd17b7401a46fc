/*
 * Fetches a page of free-ticket models filtered by province, city and museum name by handing all
 * five string arguments to FreeTicketDao in order.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.FreeTicketDao;
import com.ixlanor.botrip.model.FreeTicket.FreeTicketModel;

import java.util.List;

public class FreeTicketBiz {
	public static List<FreeTicketModel> getfreeticket(String PageIndex, String PageRows, String Province, String City, String MuseumName){
		return FreeTicketDao.getfreeticket(PageIndex, PageRows, Province, City, MuseumName);
	}
}
