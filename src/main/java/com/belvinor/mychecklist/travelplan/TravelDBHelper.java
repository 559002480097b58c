/*
 * Stores the travel checklists in SQLite as ten tables of identical shape, one per travel type.
 * Each row holds an autoincrement ID plus an item, a status and a priority, all written as text.
 * Callers construct an instance, call getDatabase to open a writable database through a second
 * helper instance, then pass a table name to the insert, update, delete, query and lookup methods.
 * All of those methods act on that open database. Raising DB_VERSION drops and recreates every
 * table.
 */
package com.belvinor.mychecklist.travelplan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class TravelDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes the framework call onUpgrade on the next open, which discards all stored
     * items.
     */
    static final int DB_VERSION = 7;
    String TAG = TravelDBHelper.class.getSimpleName();
    static final String DB_NAME = "TravelPlanDB";
    /**
     * CursorAdapter requires a column named "_id", so TravelAdapter can use these tables only
     * because the ID column has this name.
     */
    static final String colID = "_id";
    static final String colItem = "COL_ITEM";
    static final String colStatus = "COL_STATUS";
    static final String colPriority = "COL_PRIORITY";

    /**
     * TravelData's second row lists these names, mapping each travel type label to one table.
     */
    static final String travelTableOne = "TRAVEL_TABLE_ONE";
    static final String travelTableTwo = "TRAVEL_TABLE_TWO";
    static final String travelTableThree = "TRAVEL_TABLE_THREE";
    static final String travelTableFour = "TRAVEL_TABLE_FOUR";
    static final String travelTableFive = "TRAVEL_TABLE_FIVE";
    static final String travelTableSix = "TRAVEL_TABLE_SIX";
    static final String travelTableSeven = "TRAVEL_TABLE_SEVEN";
    static final String travelTableEight = "TRAVEL_TABLE_EIGHT";
    static final String travelTableNine = "TRAVEL_TABLE_NINE";
    static final String travelTableTen = "TRAVEL_TABLE_TEN";
    Context mContext;
    TravelDBHelper mDBHelper;
    /**
     * Set only by getDatabase and null until then, so any data method called earlier throws.
     */
    SQLiteDatabase mDatabase;

    public TravelDBHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.d(TAG,"----------> TravelPlanDBHelper");
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG,"----------> onCreate");

        // Columns other than the ID have no declared type, so SQLite keeps each value as given;
        // this code stores only strings.
        String CREATE_TABLE_MYTHINGLIST= "CREATE TABLE " + travelTableOne + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");";
        Log.d(TAG,"----------> Travel Create Table: " + CREATE_TABLE_MYTHINGLIST);
        sqLiteDatabase.execSQL(CREATE_TABLE_MYTHINGLIST);
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableTwo + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableThree + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableFour + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableFive + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableSix + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableSeven + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableEight + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableNine + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
        sqLiteDatabase.execSQL("CREATE TABLE " + travelTableTen + "("+ colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colItem + "," + colStatus + "," + colPriority + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(TAG,"----------> onUpgrade");
        String DROP_TABLE_MYTHINGLIST= "DROP TABLE IF EXISTS " + travelTableOne;
        Log.d(TAG,"----------> Travel Drop Table: " + DROP_TABLE_MYTHINGLIST);
        sqLiteDatabase.execSQL(DROP_TABLE_MYTHINGLIST);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableTwo);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableThree);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableFour);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableFive);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableSix);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableSeven);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableEight);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableNine);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + travelTableTen);

        onCreate(sqLiteDatabase);
    }

    void getDatabase() {
        Log.d(TAG,"----------> getDatabase");
        // Opens through a separate helper on the same context. This instance then reads and writes
        // through mDatabase, and onDestroy in the activity closes it via mDBHelper.
        mDBHelper = new TravelDBHelper(mContext);
        mDatabase = mDBHelper.getWritableDatabase();
    }


    public void myInsertData(String tableName, String item, String status, String priority){
        Log.d(TAG,"----------> myInsertData: " + tableName + ", " + item + ", " + status + ", " + priority);

        // If the database is closed, the call does nothing and shows no message.
        if (mDatabase.isOpen()) {
            long response;
            ContentValues cv = new ContentValues();
            cv.put(colItem, item);
            cv.put(colStatus, status);
            cv.put(colPriority, priority);

            // insert returns the new row ID, or -1 on failure, and that value is what the toast
            // shows.
            response = mDatabase.insert(tableName, null, cv);
            Log.d(TAG,"----------> Response: " + response );
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }

    public void myUpdateData(String tableName, String recordID, String item, String status, String priority){
        Log.d(TAG,"----------> myUpdateData: " + tableName + ", " + recordID +", " + item + ", " + status + ", " + priority);

        if (mDatabase.isOpen()) {
            long response;
            ContentValues cv = new ContentValues();
            cv.put(colItem, item);
            cv.put(colStatus, status);
            cv.put(colPriority, priority);

            // The ID is bound as a parameter. update returns the number of rows changed: 1 when
            // the ID exists and 0 when it does not.
            response = mDatabase.update(tableName, cv, colID + "=?", new String[]{String.valueOf(recordID)});
            Log.d(TAG,"----------> Response: " + response );
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }


    public void myDeleteData(String tableName, String recordID){
        Log.d(TAG,"----------> myDeleteData: " + tableName + ", " + recordID);

        if (mDatabase.isOpen()) {
            // The number of rows deleted is 0 or 1, since the ID is the primary key.
            long response = mDatabase.delete(tableName, colID + "=?", new String[]{String.valueOf(recordID)});

            Log.d(TAG,"----------> Response: " + response );
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs every row of the table and returns nothing; the cursor is closed after the loop.
     */
    public void myDisplayData(String tableName){
        Log.d(TAG,"----------> myDisplayData: " + tableName);

        if (mDatabase.isOpen()) {
            String tmpRecordID, tmpItem, tmpStatus, tmpPriority;
            String s1 = "select * from ";
            // The table name is concatenated into the SQL, so it must name one of the tables
            // created in onCreate.
            String Query1 = s1 + tableName;
            Log.d(TAG,"----------> Get Table : " + Query1);

            Cursor c = mDatabase.rawQuery(Query1, null);
            Log.d(TAG,"----------> Cursor count: " + c.getCount());
            // On an empty table moveToFirst returns false and the loop is skipped.
            if (c.moveToFirst()) {
                do {
                    tmpRecordID = c.getString(c.getColumnIndex(colID));
                    tmpItem = c.getString(c.getColumnIndex(colItem));
                    tmpStatus = c.getString(c.getColumnIndex(colStatus));
                    tmpPriority = c.getString(c.getColumnIndex(colPriority));

                    Log.d(TAG,"----------> ID: " + tmpRecordID + ", Item: " + tmpItem + ", Status: " + tmpStatus + ", Priority: " + tmpPriority);

                } while (c.moveToNext());
            }
            c.close();
        }
    }

    /**
     * Returns a cursor over all rows of the table, which the caller owns and must close, or null
     * when the database is not open. TravelAdapter reads _id, COL_ITEM, COL_STATUS and
     * COL_PRIORITY from it.
     */
    public Cursor getData(String tableName){
        Log.d(TAG,"----------> getData: " + tableName);
        Cursor c = null;

        if (mDatabase.isOpen()) {
            String s1 = "select * from ";
            String Query1 = s1 + tableName;
            Log.d(TAG,"----------> Get Table: " + Query1);

            c = mDatabase.rawQuery(Query1, null);
            Log.d(TAG,"----------> Cursor count: " + c.getCount());

        }
        return c;
    }

    /**
     * Returns true when some row's item equals the given text ignoring case, so "Passport" matches
     * "passport". It returns false on an empty table, when nothing matches or when the database is
     * closed, and every path that opens a cursor closes it.
     */
    public boolean isAvailable(String tableName, String item){
        Log.d(TAG,"----------> isAvailable: " + tableName + ", " + item);
        if (mDatabase.isOpen()) {

            String s1 = "select * from ";
            String Query1 = s1 + tableName;
            Log.d(TAG,"----------> Get Table: " + Query1);

            Cursor c = mDatabase.rawQuery(Query1, null);
            Log.d(TAG,"----------> Cursor count: " + c.getCount());
            if (c.getCount() == 0){
                c.close();
                return false;
            }
            else if (c.moveToFirst()) {
                do {
                    String tmpItem = c.getString(c.getColumnIndex(colItem));
                    Log.d(TAG,"----------> table Item: " + tmpItem);
                    // A row whose item is null would throw here.
                    if (tmpItem.equalsIgnoreCase(item)){
                        Log.d(TAG,"----------> Item is not available");
                        c.close();
                        return true;
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        return false;
    }

    /**
     * Changes only the status column and leaves item and priority as they are; the adapter's
     * checkbox calls it. Unlike the other writes, it shows no toast.
     */
    public void travelUpdateStatus(String tableName, String recordID, String status){
        Log.d(TAG,"----------> travelUpdateStatus: " + tableName + ", " + recordID + ", " + status);
        if (mDatabase.isOpen()) {
            long response;
            ContentValues cv = new ContentValues();
            cv.put(colStatus, status);

            response = mDatabase.update(tableName, cv, colID + "=?", new String[]{String.valueOf(recordID)});
            Log.d(TAG,"----------> response " + response);

        }
    }
}
