/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Chinese date string on a 12-hour clock with a
 * morning or afternoon marker; input that fails to parse returns an empty string.
 */
package com.ixlanor.botrip.common.COMMON;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 * */
public class FormatTime {

	/**
	 * @Description: 格式化时间
	 * @return:String
	 */
	public static String Format(String time) {
		String sim = "";
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = formatter.parse(time);
			// Characters 11 to 13 hold the hour; hour 15 picks the afternoon pattern and prints
			// 03.
			String fen = time.substring(11, 13);
			if (Integer.parseInt(fen) >= 12) {
				DateFormat fmt = new SimpleDateFormat(
						"yyyy年MM月dd日下午hh点mm分ss秒");
				sim = fmt.format(date);
			} else {
				DateFormat fmt = new SimpleDateFormat(
						"yyyy年MM月dd日上午hh点mm分ss秒");
				sim = fmt.format(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sim;
	}

}
