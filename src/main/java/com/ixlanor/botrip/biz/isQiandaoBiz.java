/*
 * Passes bus to isQiandaoDao.isQiandao and returns its string result unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.isQiandaoDao;

public class isQiandaoBiz {
   public static String isQiandao(String bus)
{
    return isQiandaoDao.isQiandao(bus);
}

}
