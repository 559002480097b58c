/*
 * Stores tasks and things in two SQLite tables and offers insert, delete, update and query methods
 * over them. createDBObject must run first: it opens the writable database into a static field
 * that every other method reads. The insert, delete, update and query methods skip their work when
 * that database is closed. Rows are found by their own text id columns, TaskID and ThingsID, not
 * by the _id key. Insert sets each new id to one more than the highest stored id. Status and flag
 * values are passed and stored as strings.
 */
package com.belvinor.mychecklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseOpenHelper extends SQLiteOpenHelper{

	/**
	 * Replaced on each createDBObject call and used there only to open db.
	 */
	private static MyDatabaseOpenHelper DBHelper = null;
	private static String TAG = "MyDatabaseOpenHelper";
	private static final String DATABASE_NAME = "CheckList";
	private static final String TASK_TABEL = "TaskTable";
	private static final String THINGS_TABLE = "ThingsTable";	
	/**
	 * Static, so every helper instance reads and writes through the database last opened by
	 * createDBObject.
	 */
	private static SQLiteDatabase db;
	/**
	 * Raising this makes onUpgrade run on existing installs, which drops both tables and their
	 * rows.
	 */
	private static final int DATABASE_VERSION = 10;
	private static final String colTaskID = "TaskID";
	private static final String colTask = "Task";	
	private static final String colTaskDate = "TaskDate";	
	private static final String colTaskStatus = "TaskStatus";	
	private static final String colTaskPriority = "TaskPriority";
	private static final String colThingsID = "ThingsID";
	private static final String colThings = "Things";
	private static final String colThingsOriginal = "ThingsOriginal";
	private static final String colThingsCopy = "ThingsCopy";
	private static final String colThingsScan = "ThingsScan";
	private static final String colThingsPriority = "ThingsPriority";
	
	public MyDatabaseOpenHelper(Context context) {
		// Only records the name and version; the database file is opened later, by
		// getWritableDatabase in createDBObject.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.d(TAG, "----------> MyDatabaseOpenHelper");		
	}
	
	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
		Log.d(TAG, "----------> onCreate");
		// Only _id has a type; the other columns are untyped, so SQLite keeps each value as given,
		// and the ids go in as text.
		String tableTask = "CREATE TABLE "+ TASK_TABEL + "(_id integer primary key autoincrement, "+colTaskID+" , "+colTask+" , "+colTaskDate +" , "+colTaskStatus+" , "+colTaskPriority+")" ;
		sqliteDatabase.execSQL(tableTask);
		String tableThings = "CREATE TABLE "+ THINGS_TABLE + "(_id integer primary key autoincrement, "+colThingsID+" , "+colThings+" , "+colThingsOriginal +" , "+colThingsCopy+" , "+colThingsScan+" , "+colThingsPriority+")" ;
		sqliteDatabase.execSQL(tableThings);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion,
			int newVersion) {
		Log.d(TAG, "----------> onUpgrade");
		// Upgrade discards all stored tasks and things and rebuilds empty tables through onCreate.
		sqliteDatabase.execSQL("drop table if exists "+TASK_TABEL);	
		sqliteDatabase.execSQL("drop table if exists "+THINGS_TABLE);
		onCreate(sqliteDatabase);
	}
	
	public void createDBObject(Context context) {
		Log.d(TAG, "----------> createDBObject");
		// A second helper is built here, and its writable database lands in the static db, so
		// opening it once serves all instances.
		DBHelper = new  MyDatabaseOpenHelper(context);
		db = DBHelper.getWritableDatabase();
	}
	
	/**
	 * Appends one task with a fresh TaskID; the insert result, -1 on failure, is only logged.
	 */
	public void taskInsert(String task, String taskDate, String taskStatus, String taskPriority) {
		Log.d(TAG, "----------> taskInsert");
		Log.d(TAG, "----------> task "+task);
		Log.d(TAG, "----------> taskDate "+taskDate);
		Log.d(TAG, "----------> taskPriority "+taskPriority);
		Log.d(TAG, "----------> taskStatus "+taskStatus);
		if (db.isOpen()) {
			// The new id is one more than the highest id in the table, stored as text, so no other
			// row holds it. For example, ids 1, 3 and 4 give "5".
			int i = getMaxID(TASK_TABEL, colTaskID) + 1;
			Log.d(TAG, "----------> count "+i);
			
			ContentValues taskValues = new ContentValues();
			// Stored as text, so callers match rows by the string form, for example "5".
			taskValues.put(colTaskID, Integer.toString(i));
			taskValues.put(colTask, task);
			taskValues.put(colTaskDate, taskDate);
			taskValues.put(colTaskStatus, taskStatus);
			taskValues.put(colTaskPriority, taskPriority);
				
			long response = db.insert(TASK_TABEL, null, taskValues);
			
			Log.d(TAG, "----------> response "+response);			
			
		}
	}
	
	public void taskDelete(String taskID) {
		Log.d(TAG, "----------> taskDelete");
		Log.d(TAG, "----------> taskID "+taskID);
		

			if (db.isOpen()) {
																			
				// Removes every row whose TaskID equals the given text; response is the number
				// removed, 0 when none match.
				long response = db.delete(TASK_TABEL, colTaskID + " =? ",
						new String[] { String.valueOf(taskID) });
				
				Log.d(TAG, "----------> response "+response);			
				
			}		
	}
	
	public void taskUpdate(String sno, String task, String taskDate, String taskStatus, String taskPriority) {
		Log.d(TAG, "----------> taskUpdate");
		Log.d(TAG, "----------> taskID "+sno);
		Log.d(TAG, "----------> task "+task);
		Log.d(TAG, "----------> taskDate "+taskDate);
		Log.d(TAG, "----------> taskPriority "+taskPriority);
		Log.d(TAG, "----------> taskStatus "+taskStatus);
		
		// Rewrites all four fields of the matching row but leaves TaskID and _id unchanged.
		if (db.isOpen()) {
			
			ContentValues taskValues = new ContentValues();
			taskValues.put(colTask, task);
			taskValues.put(colTaskDate, taskDate);
			taskValues.put(colTaskStatus, taskStatus);
			taskValues.put(colTaskPriority, taskPriority);
				
			// response is the number of rows changed, 0 if sno matches no TaskID.
			long response  = db.update(TASK_TABEL, taskValues, colTaskID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}
	
	/**
	 * Changes only the status column, leaving the other fields as they are.
	 */
	public void taskUpdateStatus(String sno, String taskStatus) {
		Log.d(TAG, "----------> taskUpdateStatus");
		Log.d(TAG, "----------> taskID "+sno);
		Log.d(TAG, "----------> taskStatus "+taskStatus);
		
		if (db.isOpen()) {
			
			ContentValues taskValues = new ContentValues();			
			taskValues.put(colTaskStatus, taskStatus);
				
			long response  = db.update(TASK_TABEL, taskValues, colTaskID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}
	
	/**
	 * Returns every task row with all its columns; the cursor stays open for the caller to close,
	 * and it is null when the database is closed.
	 */
	public Cursor getAllTask() {
		Log.d(TAG, "----------> getAllTask");
		Cursor cursor = null;
		if (db.isOpen()) {
			cursor = db.rawQuery("select * from " + TASK_TABEL, null);
			Log.d(TAG, "----------> response cursor count "+cursor.getCount());


		}
		return cursor;
	}
	
	/**
	 * Appends one thing the same way as taskInsert, with a fresh ThingsID.
	 */
	public void thingsInsert(String things, String thingsOriginal, String thingsCopy, String thingsScan, String thingsPriority) {
		Log.d(TAG, "----------> thingsInsert");
		Log.d(TAG, "----------> things "+things);
		Log.d(TAG, "----------> thingsOriginal "+thingsOriginal);
		Log.d(TAG, "----------> thingsCopy "+thingsCopy);
		Log.d(TAG, "----------> thingsScan "+thingsScan);
		Log.d(TAG, "----------> thingsPriority "+thingsPriority);
		if (db.isOpen()) {
			// Same highest-id-plus-one rule as tasks. For example, ids 1 and 4 give "5".
			int i = getMaxID(THINGS_TABLE, colThingsID) + 1;
			Log.d(TAG, "----------> count "+i);
			
			ContentValues thingsValues = new ContentValues();
			thingsValues.put(colThingsID, Integer.toString(i));
			thingsValues.put(colThings, things);
			thingsValues.put(colThingsOriginal, thingsOriginal);
			thingsValues.put(colThingsCopy, thingsCopy);
			thingsValues.put(colThingsScan, thingsScan);
			thingsValues.put(colThingsPriority, thingsPriority);
				
			long response = db.insert(THINGS_TABLE, null, thingsValues);
			
			Log.d(TAG, "----------> response "+response);			
			
		}
	}
	
	/**
	 * Removes things rows by their ThingsID text, like taskDelete.
	 */
	public void thingsDelete(String thingsID) {
		Log.d(TAG, "----------> thingsDelete");
		Log.d(TAG, "----------> thingsID "+thingsID);
		if (db.isOpen()) {
																				
			long response = db.delete(THINGS_TABLE, colThingsID + " =? ",
						new String[] { String.valueOf(thingsID) });
				
			Log.d(TAG, "----------> response "+response);			
				
		}		
	}
	
	/**
	 * Replaces every field except the ids of the row whose ThingsID equals sno.
	 */
	public void thingsUpdate(String sno, String things, String thingsOriginal, String thingsCopy, String thingsScan, String thingsPriority) {
		Log.d(TAG, "----------> thingsUpdate");
		Log.d(TAG, "----------> thingsID "+sno);
		Log.d(TAG, "----------> things "+things);
		Log.d(TAG, "----------> thingsOriginal "+thingsOriginal);
		Log.d(TAG, "----------> thingsCopy "+thingsCopy);
		Log.d(TAG, "----------> thingsScan "+thingsScan);
		Log.d(TAG, "----------> thingsPriority "+thingsPriority);
		
		if (db.isOpen()) {
			
			ContentValues thingsValues = new ContentValues();
			thingsValues.put(colThings, things);
			thingsValues.put(colThingsOriginal, thingsOriginal);
			thingsValues.put(colThingsCopy, thingsCopy);
			thingsValues.put(colThingsScan, thingsScan);
			thingsValues.put(colThingsPriority, thingsPriority);
				
			long response  = db.update(THINGS_TABLE, thingsValues, colThingsID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}
	
	/**
	 * This and the two single-flag updates below each change one column of the matching row and
	 * leave the rest.
	 */
	public void thingsUpdateOriginal(String sno, String thingsOriginal) {
		Log.d(TAG, "----------> thingsUpdate");
		Log.d(TAG, "----------> thingsID "+sno);
		Log.d(TAG, "----------> thingsOriginal "+thingsOriginal);		
		
		if (db.isOpen()) {
			
			ContentValues thingsValues = new ContentValues();		
			thingsValues.put(colThingsOriginal, thingsOriginal);			
				
			long response  = db.update(THINGS_TABLE, thingsValues, colThingsID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}
	
	public void thingsUpdateCopy(String sno, String thingsCopy) {
		Log.d(TAG, "----------> thingsUpdateCopy");
		Log.d(TAG, "----------> thingsID "+sno);
		Log.d(TAG, "----------> thingsCopy "+thingsCopy);		
		
		if (db.isOpen()) {
			
			ContentValues thingsValues = new ContentValues();		
			thingsValues.put(colThingsCopy, thingsCopy);			
				
			long response  = db.update(THINGS_TABLE, thingsValues, colThingsID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}

	public void thingsUpdateScan(String sno, String thingsScan) {
		Log.d(TAG, "----------> thingsUpdateScan");
		Log.d(TAG, "----------> thingsID "+sno);
		Log.d(TAG, "----------> thingsScan "+thingsScan);		
		
		if (db.isOpen()) {
			
			ContentValues thingsValues = new ContentValues();		
			thingsValues.put(colThingsScan, thingsScan);			
				
			long response  = db.update(THINGS_TABLE, thingsValues, colThingsID + "=?", new String[] {String.valueOf(sno)});
			Log.d(TAG, "----------> response "+response);			
				
			
		}
	}
	
	/**
	 * Counts rows by reading the whole table into a cursor, then closes it; returns 0 when the
	 * database is closed.
	 */
	public int getTableCount(String tableName) {
		Log.d(TAG, "----------> isTableCount");
		Log.d(TAG, "----------> tableName "+ tableName);
		int i = 0;
		if (db.isOpen()) {
			String sIsQuery = "select * from " + tableName;
			Cursor cursor = db.rawQuery(sIsQuery, null);
			i = cursor.getCount();			
			cursor.close();
		}
		Log.d(TAG, "----------> response cursor count "+i);
		return i;
	}
	
	/**
	 * The highest id in the table, read as a number, or 0 when the table is empty. tableName and
	 * colID must be constants of this class.
	 */
	private int getMaxID(String tableName, String colID) {
		// The cast compares ids as numbers. With ids "9" and "10", a text max gives "9" and a next
		// id of 10, which already exists, while the integer max gives 10 and a next id of 11.
		// ifnull turns an empty table's null into 0, so the first id is 1.
		return (int) DatabaseUtils.longForQuery(db, "select ifnull(max(cast(" + colID + " as integer)), 0) from " + tableName, null);
	}

	/**
	 * Same contract as getAllTask: an open cursor for the caller to close, or null if the database
	 * is closed.
	 */
	public Cursor getAllThings() {
		Log.d(TAG, "----------> getAllThings");
		Cursor cursor = null;
		if (db.isOpen()) {
			cursor = db.rawQuery("select * from " + THINGS_TABLE, null);
			Log.d(TAG, "----------> response cursor count "+cursor.getCount());


		}
		return cursor;
	}

}
