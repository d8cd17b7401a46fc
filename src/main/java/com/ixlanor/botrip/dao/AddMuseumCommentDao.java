/*
 * Its single static method returns the empty string it builds as its result.
 */
package com.ixlanor.botrip.dao;

public class AddMuseumCommentDao {
	/**
	 * 添加博物馆评论
	 * @return
	 */
	public static String addMuseumComment(String hallid,String userid,String content,String addr){
		String result="";	
		return result;
	}
}
