/*
 * Registers a phone account and returns the DAO's string result unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.PhoneRegDao;

public class PhoneRegBiz {
    public static String reg(String amount, String psd){
        return PhoneRegDao.reg(amount, psd);
    }
}
