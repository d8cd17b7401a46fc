/*
 * Loads one page of the viewer's ticket appointments and converts each JSON record into a
 * MyTicketAppModel. The list method builds the URL, checks connectivity and sends a blocking GET.
 * It parses only when "resource" is "0000" and "count" is positive, passing each "dataResult"
 * element to the public mapper. There is no per-item try, so the first element that throws stops
 * the loop.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.MyTicketAppModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTicketAppointmentDao {
    private static final String TAG = "MyTicketAppointmentDao";

    /**
     * Every field, including id, num and price, is read as a string through JsonHelper. A null
     * record is logged and yields null.
     */
    public static MyTicketAppModel getMyTicketAppointmentWithJson(JSONObject jo){
        MyTicketAppModel myTicketAppModel=null;
        if(jo!=null){
            myTicketAppModel= new MyTicketAppModel();
            myTicketAppModel.setId(JsonHelper.getString(jo, "id"));
            myTicketAppModel.setTicketId(JsonHelper.getString(jo, "ticketId"));
            myTicketAppModel.setOrgCode(JsonHelper.getString(jo, "orgCode"));
            myTicketAppModel.setContact(JsonHelper.getString(jo, "contact"));
            myTicketAppModel.setTel(JsonHelper.getString(jo, "tel"));
            myTicketAppModel.setNum(JsonHelper.getString(jo, "num"));
            myTicketAppModel.setContent(JsonHelper.getString(jo, "content"));
            myTicketAppModel.setCreateTime(JsonHelper.getString(jo, "createTime"));
            myTicketAppModel.setStatus(JsonHelper.getString(jo, "status"));
            myTicketAppModel.setViewerId(JsonHelper.getString(jo, "viewerId"));
            myTicketAppModel.setIdcard(JsonHelper.getString(jo, "idcard"));
            myTicketAppModel.setName(JsonHelper.getString(jo, "name"));
            myTicketAppModel.setType(JsonHelper.getString(jo, "type"));
            myTicketAppModel.setPrice(JsonHelper.getString(jo, "price"));
            myTicketAppModel.setOrderDate(JsonHelper.getString(jo, "orderDate"));
        }else{
            L.e(TAG, "appointmentModel 空");
        }

        return myTicketAppModel;
    }
    /**
     * Returns null when offline, on a status other than "0000", on a non-positive count, or when
     * dataResult is missing or empty. The request runs on the calling thread.
     */
    public static List<MyTicketAppModel> getMyTicketAppointmentDao(String viewerId,int pageIndex,int pageRows){
        List<MyTicketAppModel> myTicketAppModels=null;
        String url = API.getMyTicketAppointment(viewerId,pageIndex,pageRows);
        Log.e("MyTicketAppointmentDao:",url);
        if(NetUtils.isConnected(BoApplication.getContext())){
            try {

                JSONObject jo = new JSONObject(HttpCommon.doGet(url));
                if(jo!=null){
                    if(JsonHelper.getString(jo,"resource").equals("0000")){
                        int count = JsonHelper.getInt(jo,"count");
                        if(count>0){
                            JSONArray ja = JsonHelper.getJSONArray(jo,"dataResult");
                            if(ja!=null && ja.length()>0){
                                // The list is created before the loop, so a JSONException on a
                                // later element leaves the items parsed so far in the list that is
                                // returned.
                                myTicketAppModels = new ArrayList<MyTicketAppModel>();
                                for(int i=0;i<ja.length();i++){
                                    MyTicketAppModel myTicketAppModel=null;
                                    myTicketAppModel = getMyTicketAppointmentWithJson(ja.getJSONObject(i));
                                    myTicketAppModels.add(myTicketAppModel);
                                }
                            }
                        }
                    }
                }else{
                    L.e(TAG,"请求数据出错！");
                }

            } catch (JSONException e) {
                // The error is only printed. The method falls through and returns the list as it
                // stands, which is null if the failure came before the array was parsed.
                e.printStackTrace();
            }
        }

        return myTicketAppModels;
    }
}
