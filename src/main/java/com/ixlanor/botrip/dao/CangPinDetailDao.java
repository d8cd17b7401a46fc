/*
 * Reads the detail record of one collection item and its attachments from the same cangPinDetail
 * endpoint. getCangPinDateilDao parses every dataResult entry into a CangpinModel through
 * getCangPinDetailWithJson. getAttachList and getAttachListPic each make their own request, take
 * the first dataResult entry and walk its treasureAttach array through the private
 * getAttachList(JSONObject). The first keeps only AUDIO entries and the second only PIC entries.
 * Each public method issues its own GET, so calling all three fetches the same URL three times;
 * nothing is cached between calls.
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
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CangPinDetailDao {
	private final static String TAG = "CangPinDao";

	/**
	 * 获取藏品
	 * 
	 * @param json
	 * @return
	 */
	private static CangpinModel getCangPinDetailWithJson(JSONObject json) {
		// Same mapping as CangPinDao.getCangPinWithJson except that treasureAttach is not copied;
		// attachments are parsed separately by the getAttachList methods.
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
			// count and resource here are item-level keys, not the response envelope fields
			// checked in getCangPinDateilDao.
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
	 * 藏品附件
	 * 
	 * @param json
	 * @return
	 */
	private static ChangGuanHallAttach getAttachList(JSONObject json) {
		// Returns null only for null input. The attachId key is stored through setHallId; id and
		// attachId are read as ints and the rest as strings.
		ChangGuanHallAttach attachModel = null;
		if (json != null) {
			attachModel = new ChangGuanHallAttach();
			attachModel.setId(JsonHelper.getInt(json, "id"));
			attachModel.setHallId(JsonHelper.getInt(json, "attachId"));
			attachModel.setName(JsonHelper.getString(json, "name"));
			attachModel.setSummary(JsonHelper.getString(json, "summary"));
			attachModel.setType(JsonHelper.getString(json, "type"));
			attachModel.setUrl(JsonHelper.getString(json, "url"));
			attachModel.setAttachCover(JsonHelper.getString(json, "attachCover"));
		}
		return attachModel;
	}

	/**
	 * 获取藏品详情
	 * 
	 * @param orgCode
	 * @param treasureId
	 * @return
	 */
	public static List<CangpinModel> getCangPinDateilDao(String orgCode, String treasureId) {
		// Null unless the device is connected, resource is "0000", count is positive and
		// dataResult is non-empty; every entry is parsed, not only the first.
		List<CangpinModel> cangpinList = null;
		String url = API.cangPinDetail(orgCode, treasureId);
		Log.e(TAG, url);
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
								// A non-object element throws to the outer catch, and the returned
								// list then holds only the items parsed before it.
								for (int i = 0; i < array.length(); i++) {
									CangpinModel cangpinModel = CangPinDetailDao.getCangPinDetailWithJson(array
											.getJSONObject(i));
									cangpinList.add(cangpinModel);
								}
							}
						}
					}
				} else {
					L.e(TAG, "请求数据出错！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cangpinList;
	}

	/**
	 * 获取藏品附件载入 语音
	 * 
	 * @param orgCode
	 * @param treasureId
	 * @return
	 */
	public static List<ChangGuanHallAttach> getAttachList(String orgCode, String treasureId) {
		// Null when offline, when the resource or count check fails, or when the response text is
		// invalid JSON; an empty list when the attachment array has entries but none of type
		// AUDIO.
		List<ChangGuanHallAttach> items = null;
		String URL = API.cangPinDetail(orgCode, treasureId);
		Log.d("获取藏品附件URL。。。", URL.toString());
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject json = new JSONObject(HttpCommon.doGet(URL));
				if (json != null) {
					String resource = JsonHelper.getString(json, "resource");
					int count = JsonHelper.getInt(json, "count");
					if (resource.equals("0000") && count > 0) {
						// Only the first dataResult entry is used. Its treasureAttach must be an
						// array, because getJSONArray throws JSONException when the key is absent
						// or holds another type, and the outer catch then returns null since items
						// is still unset.
						JSONObject treasurepJsonObject = JsonHelper.getJSONArray(json, "dataResult").getJSONObject(0);
						// 取出藏品附件，通过type区分是语音还是图片
						JSONArray attach_jsonarray = treasurepJsonObject.getJSONArray("treasureAttach");
						if (attach_jsonarray != null && attach_jsonarray.length() > 0) {
							items = new ArrayList<ChangGuanHallAttach>();
							for (int i = 0; i < attach_jsonarray.length(); i++) {
								// The inner catch covers any Exception, so an element that throws
								// is skipped and the loop continues; for attachments of types
								// AUDIO, PIC, AUDIO the result holds the two AUDIO entries.
								try {
									ChangGuanHallAttach model = CangPinDetailDao.getAttachList(attach_jsonarray.getJSONObject(i));
									// String.equals makes the match exact and case-sensitive, so a
									// type of "audio" would not be kept.
									if (model != null && model.getType().equals("AUDIO")) {
										items.add(model);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
	/**
	 * 获取藏品附件载入 图片
	 * 
	 * @param orgCode
	 * @param treasureId
	 * @return
	 */
	public static List<ChangGuanHallAttach> getAttachListPic(String orgCode, String treasureId) {
		// Follows getAttachList(String, String) step for step and differs only in the PIC filter,
		// so a change to one normally needs the same change in the other.
		List<ChangGuanHallAttach> items = null;
		String URL = API.cangPinDetail(orgCode, treasureId);
		Log.d("获取藏品附件URL。。。", URL.toString());
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject json = new JSONObject(HttpCommon.doGet(URL));
				if (json != null) {
					String resource = JsonHelper.getString(json, "resource");
					int count = JsonHelper.getInt(json, "count");
					if (resource.equals("0000") && count > 0) {
						JSONObject treasurepJsonObject = JsonHelper.getJSONArray(json, "dataResult").getJSONObject(0);
						// 取出藏品附件，通过type区分是语音还是图片
						JSONArray attach_jsonarray = treasurepJsonObject.getJSONArray("treasureAttach");
						if (attach_jsonarray != null && attach_jsonarray.length() > 0) {
							items = new ArrayList<ChangGuanHallAttach>();
							for (int i = 0; i < attach_jsonarray.length(); i++) {
								try {
									ChangGuanHallAttach model = CangPinDetailDao.getAttachList(attach_jsonarray.getJSONObject(i));
									// With attachments of types AUDIO, PIC, PIC this returns the
									// two PIC entries in their array order.
									if (model != null && model.getType().equals("PIC")) {
										items.add(model);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
}
