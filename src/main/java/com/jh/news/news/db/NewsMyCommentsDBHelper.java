/*
 * Lazily creates one SQLite helper over newsmycomments.db using AppSystem's context, with one
 * table keyed by commentId. Only deletion is offered here. The method is synchronized, so deletes
 * coming from several threads run one at a time on the shared instance.
 */
package com.jh.news.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 本地缓存的“我的评论”（mycomments 表）。
 */
public class NewsMyCommentsDBHelper extends SQLiteOpenHelper {

	public static final String TABLE = "mycomments";

	private static NewsMyCommentsDBHelper mInstance;

	private NewsMyCommentsDBHelper(Context context) {
		super(context, "newsmycomments.db", null, 1);
	}

	public static synchronized NewsMyCommentsDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new NewsMyCommentsDBHelper(AppSystem.getInstance().getContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS keeps this harmless if the table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (commentId TEXT PRIMARY KEY, newsId TEXT, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 删除一条评论，返回删掉的行数。
	 */
	public synchronized int deleteComment(String commentId) {
		// Returns 0 when no row has that id; the id is bound as a query argument rather than
		// joined into the SQL text.
		return getWritableDatabase().delete(TABLE, "commentId = ?", new String[] { commentId });
	}
}
