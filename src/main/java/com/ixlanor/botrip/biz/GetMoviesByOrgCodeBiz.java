/*
 * Returns the ChangGuanHallAttach list that GetMoviesByOrgCodeDao gives for an org code.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.GetMoviesByOrgCodeDao;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.List;

public class GetMoviesByOrgCodeBiz {
	public static List<ChangGuanHallAttach> getmovie(String orgCode){
		return GetMoviesByOrgCodeDao.getmovie(orgCode);
	}
}
