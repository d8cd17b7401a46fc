/*
 * Takes no input and returns the VersionModel list reference that
 * querybyprotocolDAO.querybyprotocol gives, without filtering it.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.querybyprotocolDAO;
import com.ixlanor.botrip.model.Config.VersionModel;

import java.util.List;

public class querybyprotocolBIZ {
     public static List<VersionModel> querybyprotocol() {
        return querybyprotocolDAO.querybyprotocol();
     }

}
