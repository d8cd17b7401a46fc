/*
 * Turns server time strings into display text by splitting on spaces, dashes and colons. The
 * two-argument formateTime builds a start–end range and the start month. If CheckTimer finds no
 * colon, a date-only value is first padded to midnight with SimpleDateFormat. The other methods
 * reshape a single timestamp.
 */
package com.ixlanor.botrip.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormate {
    public static String[] formateTime(String stime, String etime) {
        /*
         * starttime and endtime
         * */
        String[] time  = new String[2];

        String stime_yearmonth = "";
        String etime_yearmonth = "";
        String stime_hourminute="";
        String etime_hourminute = "";

        String starMonth="";

        String start = "";
        String end = "";
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        //starttime
        if(stime!=null&&!stime.equals(""))
        {
            // A date without a time becomes yyyy-MM-dd 00:00:00 and shows 00:00; if parsing fails
            // the string stays as it is and split[1] below throws.
            if (!CheckTimer(stime)) {
                try {
                    Date date = sdf.parse(stime);
                    stime = sdf2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String[] split = stime.split(" ");
            String[] split1 = split[0].split("-");
            stime_yearmonth = split1[1] + "月" + split1[2]+"日" ;
            starMonth = split1[1];

            String[] split3 = split[1].split(":");
            stime_hourminute=split3[0]+":"+split3[1];
        }
        //endtime
        if(etime!=null&&!etime.equals("")){
        if (!CheckTimer(etime)) {
            try {
                Date date = sdf.parse(etime);
                etime = sdf2.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String[] split2 = etime.split(" ");
        String[] split4 = split2[0].split("-");
        etime_yearmonth= split4[1] + "月" + split4[2]+"日" ;
        String[] split5 = split2[1].split(":");
        etime_hourminute =split5[0]+ ":" + split5[1] ;
        }

        if (etime != null&&!etime.equals("")) {
            // On the same day only the end clock is added, e.g. 05月01日09:30 with an end at 17:00
            // gives 05月01日09:30—17:00. Otherwise the end date is repeated. With no stime, the
            // start is empty and the end always includes its date.
            if (stime_yearmonth.equals(etime_yearmonth)) {
                end = "—" + etime_hourminute;
            } else {
                end = "—" + etime_yearmonth + etime_hourminute;
            }
        }
        start = stime_yearmonth+stime_hourminute;

        time[0]=start+end;
        // The start month as two digits, or empty when stime is null or empty.
        time[1]=starMonth;

        return time;
    }

    public static String formateTime(String stime) {

        String str = "";

        if(stime!=null&&!stime.equals(""))
        {
            String[] split = stime.split(" ");
            String[] split1 = split[0].split("-");
            // yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd/ with a trailing slash; input without a space
            // also works, because split[0] is then the whole string.
            str = split1[0] + "/" + split1[1] + "/" + split1[2] + "/";
        }
        return str;
    }

    public static String formateTimeMyCollectActive(String stime)
    {
        String str="";
        if(stime!=null&&!stime.equals("")) {
            String[] split = stime.split(" ");
            String[] split2 = split[1].split(":");
            // Drops the seconds, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm; the input must
            // contain a space and a colon.
            str = split[0]+" "  + split2[0]+":"+split2[1];
        }
        return str;
    }


    public static boolean CheckTimer(String time) {
        // Any colon counts as a time part; a null argument throws, which is why formateTime tests
        // for null and empty first.
        return time.contains(":");
    }

}
