/*
 * Submits content entered on the settings page for a user and organization code, and returns the
 * DAO's string result.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.PostSettingOfSubjectDao;

/**
 * 设置页内容提交业务层
 */
public class PostSettingOfSubjectBiz {
   public static String PostSettingOfSubjectDao(String userId, String Content, String orgCode){
       return PostSettingOfSubjectDao.sub(userId, Content, orgCode);
   }
}
