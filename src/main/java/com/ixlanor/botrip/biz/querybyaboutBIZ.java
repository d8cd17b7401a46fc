/*
 * Takes no input and returns the list of queryByAboutModel rows from querybyaboutDAO.queryByAbout,
 * unchanged.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.querybyaboutDAO;
import com.ixlanor.botrip.model.Config.queryByAboutModel;

import java.util.List;

public class querybyaboutBIZ {
     public static List<queryByAboutModel> queryByAbout() {
        return querybyaboutDAO.queryByAbout();
     }

}
