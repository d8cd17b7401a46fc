/*
 * Sends a text message by passing a command string and a parameter map to the DAO.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.PhoneMsgDao;

import java.util.HashMap;

/**
 * 短信发送业务逻辑层
 */
public class PhoneMsgBiz {
    public static String getMsgSendResult(String cmd, HashMap<String, String> hashMap){
         return PhoneMsgDao.getMsgSendResult(cmd, hashMap);
    }
}
