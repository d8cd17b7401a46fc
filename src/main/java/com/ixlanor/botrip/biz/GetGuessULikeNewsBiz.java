/*
 * Delegates to GetGuessULikeNewsDao with string paging values and returns its news models, the
 * same type that guessULikeNewsAdapter displays.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetGuessULikeNewsDao;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.List;

public class GetGuessULikeNewsBiz {
	public static List<GetBusinessNewsListByCodeModel> getguessulikenews(String pageIndex, String pageRows){
		return GetGuessULikeNewsDao.getguessulikenews(pageIndex, pageRows);
	}
}
