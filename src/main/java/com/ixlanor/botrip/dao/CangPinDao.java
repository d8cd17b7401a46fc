/*
 * Requests a page of collection items for a museum and converts each dataResult element into a
 * CangpinModel. getCangPinDao builds the URL from org code, category, page and hall through
 * API.cangPinList, issues a GET via HttpCommon when the device is connected, and checks resource
 * and count before iterating. getCangPinWithJson does the field copying and is public, so it can
 * also parse a single object on its own. TAG appears only in the log call for null input.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CangPinDao {
	private final static String TAG = "CangPinDao";

	/**
	 * 获取藏品
	 * @param json
	 * @return
	 */
	public static CangpinModel getCangPinWithJson(JSONObject json) {
		// Returns null only for null input. The id is read with getInt, while commentNum,
		// praiseNum, collectNum and count are read as strings, so these getters must match the
		// setter types on the model.
		CangpinModel cangpinModel = null;
		if (json != null) {
			cangpinModel = new CangpinModel();
			// 赋值藏品id
			cangpinModel.setId(JsonHelper.getInt(json, "id"));
			// 赋值名称
			cangpinModel.setName(JsonHelper.getString(json, "name"));
			// 赋值分类id
			cangpinModel.setCategoryInfoId(JsonHelper.getString(json, "categoryInfoId"));
			// 赋值文物编号
			cangpinModel.setNumber(JsonHelper.getString(json, "number"));
			// 赋值机构代码
			cangpinModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
			// 赋值展厅id
			cangpinModel.setHallId(JsonHelper.getString(json, "hallId"));
			// 赋值开始时间
			cangpinModel.setStartTime(JsonHelper.getString(json, "startTime"));
			// 赋值结束时间
			cangpinModel.setEndTime(JsonHelper.getString(json, "endTime"));
			// 赋值文物简介
			cangpinModel.setSummary(JsonHelper.getString(json, "summary"));
			// 赋值文物描述
			cangpinModel.setDescription(JsonHelper.getString(json, "description"));
			// 赋值封面
			cangpinModel.setCover(JsonHelper.getString(json, "cover"));
			// 赋值平面图
			cangpinModel.setPlanarCode(JsonHelper.getString(json, "planarCode"));
			// 赋值缩略图
			cangpinModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
			// 赋值创建时间
			cangpinModel.setCreateTime(JsonHelper.getString(json, "createTime"));
			// 赋值修改时间
			cangpinModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));
			// 赋值创建用户
			cangpinModel.setCreate_user(JsonHelper.getString(json, "create_user"));
			// 赋值语言
			cangpinModel.setLanguage(JsonHelper.getString(json, "language"));
			// 赋值状态
			cangpinModel.setStatus(JsonHelper.getString(json, "status"));
			// 赋值附件
			cangpinModel.setTreasureAttach(JsonHelper.getString(json, "treasureAttach"));
			// The count and resource read here come from the item object itself, not from the
			// response envelope that getCangPinDao checks.
			cangpinModel.setStrstarttime(JsonHelper.getString(json, "strstarttime"));
			cangpinModel.setStrendtime(JsonHelper.getString(json, "strendtime"));
			cangpinModel.setCommentNum(JsonHelper.getString(json, "commentNum"));
			cangpinModel.setPraiseNum(JsonHelper.getString(json, "praiseNum"));
			cangpinModel.setCollectNum(JsonHelper.getString(json, "collectNum"));
			cangpinModel.setCount(JsonHelper.getString(json, "count"));
			cangpinModel.setResource(JsonHelper.getString(json, "resource"));
		} else {
			L.e("空", TAG);
		}
		return cangpinModel;
	}

	/**
	 * 获取博物馆藏品列表
	 * 
	 * @param orgCode
	 * @param categoryInfoId
	 * @param pageIndex
	 * @param pageRows
	 * @param hallId
	 * @return
	 */
	public static List<CangpinModel> getCangPinDao(String orgCode, String categoryInfoId, String pageIndex, String pageRows, String hallId){
		// Null when offline, when resource differs from "0000", when count is not positive, when
		// dataResult is absent or empty, or when the response text is not valid JSON.
		List<CangpinModel> cangpinList = null;
		String url = API.cangPinList(orgCode, categoryInfoId, pageIndex, pageRows, hallId);
		Log.e("博物馆藏品：", url);
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject json = new JSONObject(HttpCommon.doGet(url));
				if (json != null) {
					String rescource = JsonHelper.getString(json, "resource");
					if (rescource.equals("0000")) {
						int rowData = JsonHelper.getInt(json, "count");
						if (rowData > 0) {
							JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
							if (array != null && array.length() > 0) {
								cangpinList = new ArrayList<CangpinModel>();
								// Models are added without a null check because getCangPinWithJson
								// returns null only for null input, and getJSONObject throws
								// rather than returning null; after such a throw the outer catch
								// returns cangpinList holding the items parsed before the failing
								// one.
								for (int i = 0; i < array.length(); i++) {
									CangpinModel cangpinModel = CangPinDao.getCangPinWithJson(array.getJSONObject(i));
									cangpinList.add(cangpinModel);
								}
							}
						}
					}
				} else {
					L.e("CangPinDao", "请求数据出错！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cangpinList;
	}
	

}
