/*
 * Keeps values in one static map shared by all callers for the life of the process; adding under
 * an existing key replaces the old value.
 */
package com.ixlanor.botrip.common.COMMON;

import java.util.HashMap;

public class DataCatch {
	/**
	 * 数据缓存类 只在全局变量会使用，存取的时候需要注意
	 * */
	private static HashMap<String,Object> dataCatch = new HashMap<String,Object>();
	/**
	 * 添加数据
	 * **/
	public static<T> void addCatch(String key,T value)
	{
		dataCatch.put(key, value);
	}
	/**
	 * 获取数据
	 * */
	public static<T> T getCatch(String key)
	{
		// The cast is unchecked, so a wrong T fails only where the result is used; an absent key
		// returns null.
		return (T)dataCatch.get(key);
	}

   /**
    * 清空集合
    * */
	public static void clearCatch()
	{
		dataCatch.clear();
	}
}
