/*
 * Shows each row of a cursor of things as a list row with a label, three flag checkboxes, a
 * background colour set by priority, and an image that opens the edit screen. newView inflates a
 * row and stores its child views in a ViewHolder tag, and bindView fills those views from the
 * row's text columns. Ticking a box passes the new flag, keyed by the row's ThingsID, to the
 * helper given to the constructor, one update method per box. The image starts ThingsAddActivity
 * with every column value as an extra.
 */
package com.belvinor.mychecklist.things;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinor.mychecklist.MyDatabaseOpenHelper;
import com.belvinor.mychecklist.R;

class ThingsAdapter extends CursorAdapter {

	static String TAG = "ThingsAdapter";

	/**
	 * Used by the checkbox listeners to save flag changes; ThingsFragment passes in its own helper
	 * instance.
	 */
	MyDatabaseOpenHelper DBHelper;
	Context context;

	/* constructor */
	public ThingsAdapter(Context context, Cursor c, MyDatabaseOpenHelper DBHelper) {
		super(context, c);
		Log.d(TAG, "----------> TaskAdapter");
		this.DBHelper = DBHelper;
		this.context = context;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// Passing parent with false takes layout params from the ListView without attaching the
		// row, which the ListView does itself.
		View view = LayoutInflater.from(context).inflate(R.layout.things_singlerow_new, parent, false);

		// The holder keeps bindView, which runs each time a row view is reused, from repeating the
		// findViewById lookups.
		ViewHolder holder = new ViewHolder();
		holder.tvThings = (TextView) view.findViewById(R.id.textView);
		holder.cbOriginal = (CheckBox) view.findViewById(R.id.checkBox1);
		holder.cbCopy = (CheckBox) view.findViewById(R.id.checkBox2);
		holder.cbScan = (CheckBox) view.findViewById(R.id.checkBox3);
		holder.imgDetailsUpdate = (ImageView) view.findViewById(R.id.imageView);
		view.setTag(holder);

		return view;
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {

		// The tag is always a ViewHolder because newView sets one on every view this adapter
		// creates.
		final ViewHolder holder = (ViewHolder) view.getTag();

		// All columns are read as strings, and the flags are stored as text. The values are final
		// so the listeners below keep this row's ID and values even after the view is rebound.
		final String tmpThingsID = cursor.getString(cursor.getColumnIndex("ThingsID"));
		final String tmpThings = cursor.getString(cursor.getColumnIndex("Things"));
		final String tmpThingsOriginal = cursor.getString(cursor.getColumnIndex("ThingsOriginal"));
		final String tmpThingsCopy = cursor.getString(cursor.getColumnIndex("ThingsCopy"));
		final String tmpThingsScan = cursor.getString(cursor.getColumnIndex("ThingsScan"));
		final String tmpThingsPriority = cursor.getString(cursor.getColumnIndex("ThingsPriority"));

		Log.d(TAG, "----------> ThingsID "+ tmpThingsID);
		Log.d(TAG, "----------> Things "+ tmpThings);
		Log.d(TAG, "----------> ThingsOriginal "+ tmpThingsOriginal);
		Log.d(TAG, "----------> ThingsCopy "+ tmpThingsCopy);
		Log.d(TAG, "----------> ThingsScan "+ tmpThingsScan);
		Log.d(TAG, "----------> ThingsPriority "+ tmpThingsPriority);

		// Any priority other than "urgent" in any case gets the second colour, so "Important" and
		// "low" both give 73B6B0.
		if (tmpThingsPriority.equalsIgnoreCase("urgent")) {
			view.setBackgroundColor(Color.parseColor("#26A694")); //urgent 26A694, important 73B6B0
		} else {
			view.setBackgroundColor(Color.parseColor("#73B6B0"));
		}

		holder.tvThings.setText(tmpThings);

		// drop listeners of a recycled row so setting the state doesn't update the previous item
		holder.cbOriginal.setOnCheckedChangeListener(null);
		holder.cbCopy.setOnCheckedChangeListener(null);
		holder.cbScan.setOnCheckedChangeListener(null);

		// Only "true" in any case checks a box; "TRUE" checks it, while "1" or "yes" leaves it
		// unchecked.
		if (tmpThingsOriginal.equalsIgnoreCase("true")) {
			holder.cbOriginal.setChecked(true);
		} else {
			holder.cbOriginal.setChecked(false);
		}

		if (tmpThingsCopy.equalsIgnoreCase("true")) {
			holder.cbCopy.setChecked(true);
		} else {
			holder.cbCopy.setChecked(false);
		}

		if (tmpThingsScan.equalsIgnoreCase("true")) {
			holder.cbScan.setChecked(true);
		} else {
			holder.cbScan.setChecked(false);
		}

		// The listener writes "true" or "false", the same text that bindView reads back. It is set
		// only after setChecked, so loading the state does not trigger a write.
		holder.cbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String tmp = "false";
				if (holder.cbOriginal.isChecked()) {
					tmp = "true";
				}
				Log.d(TAG, "----------> Original: " + tmp);
				DBHelper.thingsUpdateOriginal(tmpThingsID, tmp);
			}
		});

		holder.cbCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String tmp = "false";
				if (holder.cbCopy.isChecked()) {
					tmp = "true";
				}
				Log.d(TAG, "----------> Copy: " + tmp);
				DBHelper.thingsUpdateCopy(tmpThingsID, tmp);
			}
		});

		holder.cbScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String tmp = "false";
				if (holder.cbScan.isChecked()) {
					tmp = "true";
				}
				Log.d(TAG, "----------> Scan: " + tmp);
				DBHelper.thingsUpdateScan(tmpThingsID, tmp);
			}
		});

		// The extras hold the values as they were when the row was bound, and their keys must
		// match those ThingsAddActivity reads in onCreate.
		holder.imgDetailsUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d(TAG, "----------> update details button clicked ");

				Intent myIntent = new Intent(context, ThingsAddActivity.class);
				myIntent.putExtra("THINGS_ID", tmpThingsID);
				myIntent.putExtra("THINGS", tmpThings);
				myIntent.putExtra("THINGS_ORIGINAL", tmpThingsOriginal);
				myIntent.putExtra("THINGS_COPY", tmpThingsCopy);
				myIntent.putExtra("THINGS_SCAN", tmpThingsScan);
				myIntent.putExtra("THINGS_PRIORITY", tmpThingsPriority);
				context.startActivity(myIntent);
			}
		});

	}

	class ViewHolder {
		TextView tvThings;
		CheckBox cbOriginal, cbCopy, cbScan;
		ImageView imgDetailsUpdate;

	}
}
