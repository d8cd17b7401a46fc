/*
 * Reads the current month or year from the device clock by formatting the current time as yyyy-MM
 * and splitting on the dash.
 */
package com.ixlanor.botrip.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YearFormatUtil {

    /**
     *
     * @return  根据参数返回当前时间的月份或年份
     * @param formatype 为"month"时返回月份，否则返回年份
     */
    public static String getYearFormat(String formatype) {
        String resYear = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(new Date());

        if (format != null && !"".equals(format)) {
            String[] y = format.split("-");
            //获取月份类型
            if ("month".equals(formatype)) {
                resYear = y[1];
            } else {
              //获取年份类型
                resYear = y[0];
            }
        }
        return resYear;
    }

    /**
     * 目前总是返回空字符串
     * @param str
     * @return
     */
    public static String getMyCenterAppointmentTime(String str)
    {
        String singlestr="";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-DD");
        sdf.format(new Date());

        return singlestr;
    }



}
