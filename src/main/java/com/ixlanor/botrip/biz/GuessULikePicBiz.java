/*
 * Returns the "guess you like" picture list exactly as the DAO produces it, with no parameters to
 * filter or page it.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GuessULikePicDao;
import com.ixlanor.botrip.model.CaiNiXiHuan.GuessULikeModel;

import java.util.List;

/**
 * 
 * 猜你喜欢图片 业务逻辑层.
 * 
 */
public class GuessULikePicBiz {
    public static List<GuessULikeModel> getguessulike(){
        return GuessULikePicDao.getguessulike();
    }
}
