/*
 * Asks the DAO whether the user has signed in and returns its string answer.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.QiandaoDao;

/**
 * 
 * 判断是否签到 业务逻辑层.
 * 
 */
public class QiandaoBiz {
    public static String isQiandao(String userId){
        return QiandaoDao.isQiandao(userId);
    }
}
