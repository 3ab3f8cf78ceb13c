/*
 * Keeps a set of opened news ids in SQLite: saveRead adds an id and isRead checks whether it is
 * present. getInstance reuses one helper for as long as AppSystem returns the same Context object.
 * Both data methods are synchronized on that instance.
 */
package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 新闻的阅读记录（news_read 表：newsId），在 AppSystem 的 context 下。
 */
public class NewsPraiseStepDBHelper extends SQLiteOpenHelper {
	private static NewsPraiseStepDBHelper mInstance;
	/**
	 * Kept only so getInstance can compare it against AppSystem's current context.
	 */
	private final Context context;

	private NewsPraiseStepDBHelper(Context context) {
		super(context, "news_praise_step.db", null, 1);
		this.context = context;
	}

	/**
	 * A new helper is made when AppSystem holds another context than the current helper's.
	 */
	public static synchronized NewsPraiseStepDBHelper getInstance() {
		Context context = AppSystem.getInstance().getContext();
		// != compares references, so any other Context object, even one for the same app, causes a
		// new helper to be built.
		if (mInstance == null || mInstance.context != context) {
			mInstance = new NewsPraiseStepDBHelper(context);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS news_read (newsId TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version bump drops the table, so every stored read mark is lost.
		db.execSQL("DROP TABLE IF EXISTS news_read");
		onCreate(db);
	}

	/**
	 * Records that the news item has been opened.
	 */
	public synchronized void saveRead(String newsId) {
		ContentValues values = new ContentValues();
		values.put("newsId", newsId);
		// newsId is the primary key, so CONFLICT_IGNORE turns a second save of the same id into a
		// no-op instead of an error.
		getWritableDatabase().insertWithOnConflict("news_read", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public synchronized boolean isRead(String newsId) {
		Cursor cursor = getReadableDatabase().rawQuery("select newsId from news_read where newsId = ?",
				new String[] { newsId });
		try {
			// Any row means the item has been read; the cursor is closed in finally even when
			// getCount throws.
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}
}
