/*
 * Stores a list of SideiItemDto column items in one SQLite table, onlevelcolumn_info, through a
 * lazily created singleton SQLiteOpenHelper. Writes replace the whole table: inserts empties it
 * and then adds the given list in one transaction. Reads rebuild DTOs sorted by ordera, or look up
 * a single row or name by partId. Most methods are synchronized and share the dbOpenNum counter:
 * they increment it before opening the database and close the database once it drops back to zero.
 * Raising DBVERSION drops and recreates the table, which discards the stored rows.
 */
package com.jh.news.imageandtest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.templateinterface.model.SideiItemDto;

import java.util.ArrayList;
import java.util.List;

public class OneLevelColumnHelper extends SQLiteOpenHelper{

	private static OneLevelColumnHelper mInstance;
	private Context context;
	private static DBExecutorHelper excutor;
	/**
	 * Any increase makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade drops the
	 * table along with all its rows.
	 */
	private static final int DBVERSION = 5;
	
	// number of operations currently using the database; it is closed when this drops to zero
	private  int dbOpenNum = 0;
	
	/**
	 * Private so that getInstance is the only way to build the helper; the database file is
	 * onlevelcolumn.db and the context comes from AppSystem.
	 */
	private OneLevelColumnHelper(Context context) {
		super(context, "onlevelcolumn.db", null, DBVERSION);
		this.context = context;
	}

	/**
	 * Builds the helper on the first call. The second null check inside the lock stops two threads
	 * that both saw null from each creating an instance.
	 */
	public static OneLevelColumnHelper getInstance() {
		if (null == mInstance) {
			synchronized (OneLevelColumnHelper.class) {
				if (null == mInstance) {
					mInstance = new OneLevelColumnHelper(
							AppSystem.getInstance().getContext());
				}
			}
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets onUpgrade call this again right after its drop. SQL errors are
		// printed and swallowed, so if creation fails there is no table and later queries fail
		// inside their own catch blocks.
		try {
			String sql = "CREATE TABLE  IF NOT EXISTS onlevelcolumn_info (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"partId varchar(100)," +  
					"partname varchar(512)," +
					"bgcolor varchar," +
					"icon varchar," +
					"image varchar," +
					"AuthorityGroup varchar," +
					"wordcolor varchar," +
					"linkurl varchar," +
					"IsContributor varchar," +
					"typea INTEGER ," +
					"itemstyle INTEGER ," +
					"ordera INTEGER);";
			db.execSQL(sql);
		}  catch (SQLException se) {
			se.printStackTrace();
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Ignores both version numbers and always rebuilds an empty table. For example, going from
		// version 4 to 5 loses every cached row until inserts runs again.
		String sql = "DROP TABLE IF EXISTS onlevelcolumn_info";
		db.execSQL(sql);
		onCreate(db);
	}
	/**
	 * 是否存在
	 * @param partId
	 * @return
	 */
	public synchronized boolean isExists(String partId) {
		// The count goes up before the database opens so that the finally block can balance it.
		// The method returns true only when at least one row has this partId; no match or any
		// exception gives false.
		dbOpenNum++;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select partId from  onlevelcolumn_info where partId = ?";
			cursor = db.rawQuery(sql, new String[] { partId });
			if (null == cursor)
				return false;
			if(cursor.getCount() > 0)
				return true;
		} catch (Exception e) {
			if(e != null)
				e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbOpenNum--;
			// These methods are synchronized on the one instance and clear does not touch the
			// counter, so a call normally takes the count from 0 to 1 and back. That closes the
			// database at the end of each call.
			if(dbOpenNum <= 0){
				db.close();
			}
		}
		return false;
	}
	/**
	 * 
	 * 根据partId删除指定对象
	 * @param partId
	 */
	public synchronized void delete(String partId){
		// Removes every row with this partId, duplicates included. Exceptions are printed and not
		// rethrown.
		try {
			dbOpenNum++;
			SQLiteDatabase database = this.getWritableDatabase();
			database.delete("onlevelcolumn_info", "partId= ?", new String[]{partId});
			dbOpenNum--;
			if(dbOpenNum <= 0){
				database.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The caller passes in an open database and owns it, so this method neither changes dbOpenNum
	 * nor closes anything. Passing null as the where clause deletes all rows.
	 */
	public synchronized void clear(SQLiteDatabase database)
	{
		try {
			database.delete("onlevelcolumn_info", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}

	/**
	 * Reads neither linkurl nor IsContributor, so those fields keep the DTO's defaults. Rows come
	 * back in ascending ordera.
	 */
	public synchronized List<SideiItemDto> select_old()
	{
		List<SideiItemDto> proset = new ArrayList<SideiItemDto>();
		Cursor cursor = null;
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		try {	
			cursor = db.query("onlevelcolumn_info", new String[] { 
					"typea",
					"ordera",
					"partId",
					"partname",
					"AuthorityGroup",
					"bgcolor",
					"icon",
					"itemstyle",
					"image",
					"wordcolor",
			}, null, null, null, null,  "ordera");
			if (cursor == null) {
				// Returns null rather than an empty list. The finally block still runs, so the
				// count is lowered and the database is closed.
				return null;
			}
			while (cursor.moveToNext()) {
				SideiItemDto sideiItemDto = new SideiItemDto();
				sideiItemDto.setPartId(cursor.getString(cursor.getColumnIndex("partId")));   					
				sideiItemDto.setPartName(cursor.getString(cursor.getColumnIndex("partname")));
				sideiItemDto.setOrder(cursor.getInt(cursor.getColumnIndex("ordera")));
				sideiItemDto.setOrderStatus(cursor.getInt(cursor.getColumnIndex("typea")));
				sideiItemDto.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
				sideiItemDto.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				sideiItemDto.setPartStyle(cursor.getInt(cursor.getColumnIndex("itemstyle")));
				sideiItemDto.setImage(cursor.getString(cursor.getColumnIndex("image")));
				sideiItemDto.setWordColor(cursor.getString(cursor.getColumnIndex("wordcolor")));
				sideiItemDto.setAuthorityGroup(cursor.getString(cursor.getColumnIndex("AuthorityGroup")));
				proset.add(sideiItemDto);
			}	
		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if (cursor != null) {
				cursor.close();
			}
			if(db != null) {
				dbOpenNum--;
				if(dbOpenNum <= 0) {
					db.close();
				}
			}
		}
		return proset;
	}

	/**
	 * An empty table gives an empty list. If an exception occurs partway through the loop, the
	 * list holds the rows read up to that point.
	 */
	public synchronized List<SideiItemDto> select()
	{
		List<SideiItemDto> proset = new ArrayList<SideiItemDto>();
		Cursor cursor = null;
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		try {	
			cursor = db.query("onlevelcolumn_info", new String[] { 
					"typea",
					"ordera",
					"partId",
					"partname",
					"linkurl",
					"bgcolor",
					"icon",
					"itemstyle",
					"AuthorityGroup",
					"image",
					"wordcolor",
					"IsContributor"
			}, null, null, null, null,  "ordera");
			if (cursor == null) {
				return null;
			}
			while (cursor.moveToNext()) {
				SideiItemDto sideiItemDto = new SideiItemDto();
				sideiItemDto.setPartId(cursor.getString(cursor.getColumnIndex("partId")));   					
				sideiItemDto.setPartName(cursor.getString(cursor.getColumnIndex("partname")));
				sideiItemDto.setOrder(cursor.getInt(cursor.getColumnIndex("ordera")));
				sideiItemDto.setOrderStatus(cursor.getInt(cursor.getColumnIndex("typea")));
				sideiItemDto.setLinkUrl(cursor.getString(cursor.getColumnIndex("linkurl")));
				sideiItemDto.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
				sideiItemDto.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				sideiItemDto.setPartStyle(cursor.getInt(cursor.getColumnIndex("itemstyle")));
				sideiItemDto.setImage(cursor.getString(cursor.getColumnIndex("image")));
				sideiItemDto.setWordColor(cursor.getString(cursor.getColumnIndex("wordcolor")));
				sideiItemDto.setAuthorityGroup(cursor.getString(cursor.getColumnIndex("AuthorityGroup")));
				String isContributor = cursor.getString(cursor.getColumnIndex("IsContributor"));
				// inserts stores this flag as the text "true" or "false". parseBoolean turns null
				// or any other text into false, so rows written by inserts_old, which has no
				// IsContributor value, read back as false.
				sideiItemDto.setIsContributor(Boolean.parseBoolean(isContributor));
				proset.add(sideiItemDto);
			}	
		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if (cursor != null) {
				cursor.close();
			}
			if(db != null) {
				dbOpenNum--;
				if(dbOpenNum <= 0) {
					db.close();
				}
			}
		}
		return proset;
	}

	/**
	 * Returns null when no row has partID.
	 */
	public synchronized SideiItemDto select(String partID)
	{
		Cursor cursor = null;
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		SideiItemDto item = null;
		try {	
			cursor = db.query("onlevelcolumn_info", new String[] { 
					"typea",
					"ordera",
					"partId",
					"partname",
					"linkurl",
					"bgcolor",
					"icon",
					"itemstyle",
					"AuthorityGroup",
					"image",
					"wordcolor",
					"IsContributor"
			}, "partId=?", new String[]{partID}, null, null, null);
			if (cursor == null) {
				return null;
			}
			// Each row overwrites item, so if partId is duplicated the last row the cursor returns
			// wins.
			while (cursor.moveToNext()) {
				
				SideiItemDto sideiItemDto = new SideiItemDto();
				sideiItemDto.setPartId(cursor.getString(cursor.getColumnIndex("partId")));   					
				sideiItemDto.setPartName(cursor.getString(cursor.getColumnIndex("partname")));
				sideiItemDto.setOrder(cursor.getInt(cursor.getColumnIndex("ordera")));
				sideiItemDto.setOrderStatus(cursor.getInt(cursor.getColumnIndex("typea")));
				sideiItemDto.setLinkUrl(cursor.getString(cursor.getColumnIndex("linkurl")));
				sideiItemDto.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
				sideiItemDto.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				sideiItemDto.setPartStyle(cursor.getInt(cursor.getColumnIndex("itemstyle")));
				sideiItemDto.setImage(cursor.getString(cursor.getColumnIndex("image")));
				sideiItemDto.setWordColor(cursor.getString(cursor.getColumnIndex("wordcolor")));
				sideiItemDto.setAuthorityGroup(cursor.getString(cursor.getColumnIndex("AuthorityGroup")));
				String isContributor = cursor.getString(cursor.getColumnIndex("IsContributor"));
				sideiItemDto.setIsContributor(Boolean.parseBoolean(isContributor));
				item = sideiItemDto;
			}	
		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if (cursor != null) {
				cursor.close();
			}
			if(db != null) {
				dbOpenNum--;
				if(dbOpenNum <= 0) {
					db.close();
				}
			}
		}
		return item;
	}
	
	/**
	 * Unlike inserts, an empty list still reaches clear here, so it empties the table. Each insert
	 * commits on its own, and linkurl and IsContributor are not written.
	 */
	public synchronized void inserts_old(List<SideiItemDto> itemDtos)
	{
		if (itemDtos == null) {
			return;
		}
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		// Runs before the loop and outside the try block, so the old rows are gone even if a later
		// insert fails.
		clear(db);
		try {
			for(int i = 0;i < itemDtos.size();i++)
			{
				SideiItemDto itemDto = itemDtos.get(i);
				ContentValues values = new ContentValues();
				values.put("partId", itemDto.getPartId());
				values.put("partname", itemDto.getPartName());
				values.put("bgcolor", itemDto.getBgColor());
				values.put("icon", itemDto.getIcon());
				values.put("image", itemDto.getImage());
				values.put("wordcolor", itemDto.getWordColor());
				values.put("typea", itemDto.getOrderStatus());
				values.put("ordera", itemDto.getOrder());
				values.put("AuthorityGroup", itemDto.getAuthorityGroup());
				values.put("itemstyle", itemDto.getPartStyle());   
				db.insert("onlevelcolumn_info", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(db != null) {
				dbOpenNum--;
				if(dbOpenNum <= 0) {
					db.close();
				}
			}
		}
	}
	public synchronized void inserts(List<SideiItemDto> itemDtos)
	{
		// Returns on null or an empty list before clear is called, so an empty list leaves the
		// existing rows in place.
		if (itemDtos == null || itemDtos.size()==0) {
			return;
		}
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		// The delete runs before beginTransaction, so it commits on its own and is not rolled back
		// together with the inserts.
		clear(db);
		try {
			// Groups all the inserts into a single commit. endTransaction commits only because
			// setTransactionSuccessful was called first; without that call it rolls back.
			db.beginTransaction();
			for(int i = 0;i < itemDtos.size();i++)
			{
				SideiItemDto itemDto = itemDtos.get(i);
				ContentValues values = new ContentValues();
				values.put("partId", itemDto.getPartId());
				values.put("partname", itemDto.getPartName());
				values.put("bgcolor", itemDto.getBgColor());
				values.put("icon", itemDto.getIcon());
				values.put("image", itemDto.getImage());
				values.put("wordcolor", itemDto.getWordColor());
				values.put("linkurl", itemDto.getLinkUrl());
				values.put("typea", itemDto.getOrderStatus());
				values.put("ordera", itemDto.getOrder());
				values.put("itemstyle", itemDto.getPartStyle());   
				values.put("AuthorityGroup", itemDto.getAuthorityGroup());
				// Concatenating with an empty string stores the boolean as "true" or "false", the
				// text that select turns back into a boolean with parseBoolean.
				values.put("IsContributor", itemDto.isIsContributor() +"");   
				db.insert("onlevelcolumn_info", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(db != null) {
				dbOpenNum--;
				if(dbOpenNum <= 0) {
					db.close();
				}
			}
		}
	}
	
	/**
	 * Returns "" for a null parentId or when no row matches; a null parentId never opens the
	 * database. Because of limit 1 the loop body runs at most once.
	 */
	public synchronized String getParentName(String parentId) {
		Cursor cursor = null;
		String partname = "";
		if(parentId != null){
		dbOpenNum++;
		SQLiteDatabase db = getWritableDatabase();
		try {
			String sql = "select partname from onlevelcolumn_info where partId = ? limit 1";
			cursor = db.rawQuery(sql, new String[] { parentId });
			if ((null != cursor) && (cursor.getCount() > 0)) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					partname = cursor.getString(0);
				 }
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if(db != null){
				dbOpenNum--;
				if(dbOpenNum <= 0){
					db.close();
				}
			}
		}
		}
		return partname;

	}
	/**
	 * Empties the table like clear does, but opens and closes the database itself through the
	 * dbOpenNum counter.
	 */
	public synchronized void delAll() {
		try {
			dbOpenNum++;
			SQLiteDatabase db = getWritableDatabase();
			db.delete("onlevelcolumn_info", null, null);
			dbOpenNum--;
			if(dbOpenNum <= 0){
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
