/*
 * Fetches a page of one viewer's comments and converts each dataResult element into a
 * GetMyActiveTalkModel. The public method checks connectivity, GETs the URL from
 * API.getMyctivecomment and requires resource "0000" and a positive count. It then hands each
 * element to the private parser of the same name. It returns null when offline, when that check
 * fails or when the body is not valid JSON.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.GetMyActiveTalkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyActiveTalkDao {



    /**
     * Every field, including id, viewerId and busId, is read as a string, so numeric identifiers
     * from the server arrive as text. A null object yields null.
     */
    private static GetMyActiveTalkModel getMyActiveTalk(JSONObject object){

        GetMyActiveTalkModel article =null;
        if (object != null) {
            article = new GetMyActiveTalkModel();
            article.setViewerId(JsonHelper.getString(object,"viewerId"));
            article.setOrgName(JsonHelper.getString(object,"orgName"));
            article.setId(JsonHelper.getString(object,"id"));
            article.setAddr(JsonHelper.getString(object,"addr"));
            article.setBusId(JsonHelper.getString(object,"busId"));
            article.setCategory(JsonHelper.getString(object,"category"));
            article.setContent(JsonHelper.getString(object,"content"));
            article.setCreateTime(JsonHelper.getString(object,"createTime"));
            article.setOrgCode(JsonHelper.getString(object,"orgCode"));
            article.setTitle(JsonHelper.getString(object,"title"));
        }

        return article;
    }

    /**
     * The paging arguments are strings here, unlike the int paging in the other DAOs. They are
     * passed unchanged, together with viewerId, to the URL builder.
     */
    public static List<GetMyActiveTalkModel> getMyActiveTalk(String pageindex,String pagerow,String viewerId)
    {
        List<GetMyActiveTalkModel> lis=null;
        String URL= API.getMyctivecomment(pageindex,pagerow,viewerId);
        Log.e("URL。。。",URL.toString());
        if(NetUtils.isConnected(BoApplication.getContext()))
        {
            try{
                JSONObject json=new JSONObject(HttpCommon.doGet(URL));
                if(json!=null)
                {
                    String resource=JsonHelper.getString(json,"resource");
                    int count=JsonHelper.getInt(json,"count");
                    if(resource.equals("0000")&&(count>0))
                    {
                        JSONArray array=JsonHelper.getJSONArray(json,"dataResult");
                        if(array!=null&&array.length()>0)
                        {
                            // From this point a list is returned even if every element fails to
                            // parse, so callers should handle both null and an empty list.
                            lis=new ArrayList<GetMyActiveTalkModel>();
                            for(int i=0;i<array.length();i++)
                            {
                                GetMyActiveTalkModel data=null;
                                try{
                                    // A bad element is caught inside the loop and skipped, so for
                                    // four elements where one throws, three are returned.
                                    data=getMyActiveTalk(array.getJSONObject(i));
                                    if(data!=null)
                                    {
                                        lis.add(data);
                                    }
                                }catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        return lis;
    }
}
