/*
 * Returns CategoryDao's category list for an org code and adds no logic of its own.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.dao.CategoryDao;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;

import java.util.List;

/**
* @category 博物馆--[CategoryDao] 调用不带分页的请求web接口
*                     
*/
public class CategoryBiz {
	public static List<CategoryModel> getCategoryDao(String orgCode){
		return CategoryDao.getCategoryDao(orgCode);
	}
	
	
}
