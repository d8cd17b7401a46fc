/*
 * Forwards the phone string to phoneExistDAO.phoneexist and returns its result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.phoneExistDAO;

public class phoneExistBIZ {
    public static String phoneexist(String phone) {
        return phoneExistDAO.phoneexist(phone);
    }
}
