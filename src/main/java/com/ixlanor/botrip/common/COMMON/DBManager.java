/*
 * Opens the app's SQLite database file at version 1 through SQLiteOpenHelper, which runs onCreate
 * to build six tables when the database is first created and onUpgrade only when DATABASE_VERSION
 * is raised above the stored version.
 */
package com.ixlanor.botrip.common.COMMON;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "xiang2012DataBase.db";
	private static final int DATABASE_VERSION = 1;

	public DBManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 数据库初始化
	/**
	 * typeid类别索引id typename类别名字 userid用户id icon图标名字 description描述 typeicon类别图标
	 * id 数据索引id , parentid 父类索引id
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The album and forum type tables have no primary key, so the same typeid can be inserted
		// more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS albumtype(typeid INTEGER, typename VARCHAR, userid INTEGER, icon VARCHAR,description VARCHAR,typeicon VARCHAR)");
		// The per-user copies add an autoincrement id, so one typeid can appear in many rows for
		// different users.
		db.execSQL("CREATE TABLE IF NOT EXISTS useralbumtype(id INTEGER PRIMARY KEY AUTOINCREMENT,typeid INTEGER, typename VARCHAR, userid INTEGER, icon VARCHAR,description VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS forumtype(typeid INTEGER, typename VARCHAR, parentid INTEGER, icon VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS userforumtype(id INTEGER PRIMARY KEY AUTOINCREMENT,typeid INTEGER, typename VARCHAR, parentid INTEGER, icon VARCHAR,userid INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS userinfo(userid INTEGER, username VARCHAR, usericon VARCHAR,password VARCHAR,useremail VARCHAR,security TEXT,islogin INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS threadinfo(id INTEGER, title VARCHAR, content TEXT,postTime VARCHAR,typeid INTEGER,userid INTEGER,readcount INTEGER,replycount INTEGER)");
	}

	// 数据库更新检查
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only after DATABASE_VERSION goes above 1.
		db.execSQL("ALTER TABLE person ADD COLUMN other STRING");
	}
}
