/*
 * Caches each news item's comment count in one SQLite table keyed by newsId. getInstance builds
 * the helper on the context AppSystem holds and reuses it until that context changes.
 * updateNewsComment then writes through the writable database the helper opens.
 */
package com.jh.news.v4;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.ReturnNewsDTO;

/**
 * 栏目新闻缓存（news_part_list 表：newsId, commentCount），在 AppSystem 的 context 下。
 */
public class PartListDBHelper extends SQLiteOpenHelper {
    private static PartListDBHelper mInstance;
    private final Context context;

    private PartListDBHelper(Context context) {
        super(context, "news_partlist.db", null, 1);
        this.context = context;
    }

    /**
     * A new helper is made when AppSystem holds another context than the current helper's.
     */
    public static synchronized PartListDBHelper getInstance() {
        Context context = AppSystem.getInstance().getContext();
        // The contexts are compared by reference, so a distinct Context object always yields a new
        // helper, even if it is an equal one.
        if (mInstance == null || mInstance.context != context) {
            mInstance = new PartListDBHelper(context);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS news_part_list (newsId TEXT PRIMARY KEY, commentCount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every cached count and rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS news_part_list");
        onCreate(db);
    }

    /**
     * Stores the news item's comment count, adding the row when it is not cached yet.
     */
    public synchronized void updateNewsComment(ReturnNewsDTO news) {
        ContentValues values = new ContentValues();
        values.put("newsId", news.getNewsId());
        values.put("commentCount", news.getCommentCount());
        // CONFLICT_REPLACE on the newsId primary key makes this an upsert: a second call for the
        // same id overwrites the stored count instead of failing.
        getWritableDatabase().insertWithOnConflict("news_part_list", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
