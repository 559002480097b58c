/*
 * Hosts the navigation drawer and swaps the main content fragment. On creation it opens the
 * database and uses a SharedPreferences flag to seed sample tasks and things on the very first
 * launch. It also wires drawer clicks to updateDataInView. The chosen position is kept in a static
 * field that updateDataInView reads to pick Things, Task or Travel content. The drawer toggle is
 * built in onCreate and synced in onPostCreate.
 */
package com.belvinor.mychecklist;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.belvinor.mychecklist.task.TaskFragment;
import com.belvinor.mychecklist.things.ThingsFragment;
import com.belvinor.mychecklist.travelplan.TravelFragment;

import java.util.Date;

public class MainActivity extends AppCompatActivity {
	private String TAG = MainActivity.class.getSimpleName();
	private String PREFERENCE_NAME = "MySharedPreference";
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private DrawerListViewAdapter drawerListViewAdapter;
	private SharedPreferences storedValues;
	private SharedPreferences.Editor editValues;
	private MyDatabaseOpenHelper DBHelper;
	private Context context;
	/**
	 * Static, so it outlives this activity instance; its default of 0 makes the Things screen the
	 * first one shown.
	 */
	public static int selectedPosition;
	private CharSequence mTitle;
	public static ActionBarDrawerToggle mDrawerToggle;

	ActionBar myActionBar = null;
	

	/**
	 * Method for creating activities
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Log.d(TAG, "----------> onCreate");
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerListView = (ListView) findViewById(R.id.left_drawer);
		DBHelper = new MyDatabaseOpenHelper(this);
		// Opens the shared writable database that every later DBHelper call uses, so it must come
		// before the seeding inserts.
		DBHelper.createDBObject(this);		
		
		context = this;
		
		storedValues = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
		editValues = storedValues.edit();
		
		// A missing key reads as true, so the sample rows are inserted only when the flag has
		// never been stored.
		if (storedValues.getBoolean("firstEverLaunch", true)) {
			Log.d(TAG, "----------> First time launch");
			editValues.putBoolean("firstEverLaunch", false);
			String currDate = DateFormat.format("dd/MM/yy",
					(new Date()).getTime()).toString();
			
			// Arguments are name, date, status as the text "true", and priority.
			DBHelper.taskInsert("Rent", currDate, "true", "urgent");
			DBHelper.taskInsert("EB", currDate, "true", "urgent");
			DBHelper.taskInsert("Milk", currDate, "true", "important");
			DBHelper.taskInsert("Gas", currDate, "true", "important");
			DBHelper.taskInsert("Paper", currDate, "true", "important");		
			
			
			// Arguments are name, then the original, copy and scan flags as "true"/"false" text,
			// then priority.
			DBHelper.thingsInsert("Birth Certificate", "true", "false", "false", "urgent");
			DBHelper.thingsInsert("PanCard", "false", "true", "false", "urgent");
			DBHelper.thingsInsert("Passport", "false", "false", "true", "important");
			DBHelper.thingsInsert("AadharCard", "false", "false", "false", "important");	
					
			// The flag is committed only after the inserts, so a launch that stops before this
			// line seeds again on the next start.
			editValues.commit();
			
		}
		
		/****************ActionBar setup****************/
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);		
		mTitle = getTitle();

		drawerListViewAdapter = new DrawerListViewAdapter(this);
		mDrawerListView.setAdapter(drawerListViewAdapter);
		
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "----------> DrawerList click position " + position);
				selectedPosition = position;
				updateDataInView();
			}
		});
		
		// On recreation the fragment manager restores the previous fragment itself, so a new one
		// is placed only on a fresh start.
		if (savedInstanceState == null) {			 
			updateDataInView();
		}		
		
		  mDrawerToggle = new ActionBarDrawerToggle(this,               	/* host Activity */
		                mDrawerLayout,         /* DrawerLayout object */
		                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
		                R.string.drawer_open,  /* "open drawer" description for accessibility */
		                R.string.drawer_close  /* "close drawer" description for accessibility */
		                ) {
		            @Override
		            public void onDrawerOpened(View drawerView) {		            	
		            
		                getSupportActionBar().setTitle(mTitle);
		                // Rebuilds the action bar menu whenever the drawer opens or closes.
		                invalidateOptionsMenu();
		            }

		            @Override
		            public void onDrawerClosed(View view) {		            	
		            
		                getSupportActionBar().setTitle(mTitle);
		                invalidateOptionsMenu();
		            }
		        };		    	    		    		
		 mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	
	/**
	 * Maps selectedPosition to a fragment (0 Things, 1 Task, 2 Travel Plan, matching the
	 * Mydata.options order), replaces content_frame with it and closes the drawer; any other
	 * position falls back to the Things fragment created first.
	 */
	private void updateDataInView() {
		Log.d(TAG, "----------> updateDataInView ");
		
		// update the main content by replacing fragments
		Fragment fragment = new ThingsFragment();
		if(selectedPosition==0) {
			Log.d(TAG, "----------> call ThingsFragment");
			fragment = new ThingsFragment();
		} else if(selectedPosition==1) {
			Log.d(TAG, "----------> call TaskFragment");
			fragment = new TaskFragment();
		} else if(selectedPosition==2) {
			Log.d(TAG, "----------> call TravelFragment");
			fragment = new TravelFragment();
		}
		
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();								
		
		mDrawerLayout.closeDrawer(mDrawerListView);
		
	}
		
	/**
	 * Create the options menu
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after the state is restored makes the drawer icon match whether the drawer was
		// left open.
		mDrawerToggle.syncState();
	}
}
