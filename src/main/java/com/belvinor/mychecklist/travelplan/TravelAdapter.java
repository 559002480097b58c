/*
 * Binds each row of a travel checklist table, read through a cursor whose columns come from
 * TravelDBHelper, to a row layout with a status checkbox, item text and an edit icon. newView
 * inflates a row and stores its widgets in a ViewHolder tag, and bindView reuses that holder to
 * fill the row, colour it by priority and attach listeners. Toggling the checkbox writes the new
 * status straight to the table through the shared helper. The icon opens TravelAddUpdateActivity
 * with the row's values as extras.
 */
package com.belvinor.mychecklist.travelplan;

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

import com.belvinor.mychecklist.R;

class TravelAdapter extends CursorAdapter {

    static String TAG = "TravelAdapter";
    /**
     * The checkbox listener calls travelUpdateStatus on this helper, so its database must already
     * be open through getDatabase.
     */
    TravelDBHelper DBHelper;
    Context context;
    /**
     * Target of the status writes, and passed on so the edit screen writes back to the same list.
     */
    String tableName;
    String mTravelType;

    public TravelAdapter(Context context, Cursor c, TravelDBHelper DBHelper, String tableName, String mTravelType) {
        super(context, c);
        Log.d(TAG, "----------> TravelPlanAdapter");
        this.DBHelper = DBHelper;
        this.context = context;
        this.tableName = tableName;
        this.mTravelType = mTravelType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.travel_singlerow, viewGroup, false);
        ViewHolder holder = new ViewHolder();

        holder.cbStatus = view.findViewById(R.id.checkBox1);
        holder.tvItem = view.findViewById(R.id.textView);
        holder.imgDetailsUpdate = view.findViewById(R.id.imageView);

        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The row's values are read into locals so the listeners below capture this record rather
        // than wherever the cursor points later.
        ViewHolder holder = (ViewHolder) view.getTag();

        String tmpRecordID = cursor.getString(cursor.getColumnIndex(TravelDBHelper.colID));
        String tmpItem = cursor.getString(cursor.getColumnIndex(TravelDBHelper.colItem));
        String tmpStatus = cursor.getString(cursor.getColumnIndex(TravelDBHelper.colStatus));
        String tmpPriority = cursor.getString(cursor.getColumnIndex(TravelDBHelper.colPriority));

        Log.d(TAG, "----------> Record ID: " + tmpRecordID);
        Log.d(TAG, "----------> Item: " + tmpItem);
        Log.d(TAG, "----------> Status: " + tmpStatus);
        Log.d(TAG, "----------> Priority " + tmpPriority);

        // Detach the listener of a recycled row so it does not update that row's record
        holder.cbStatus.setOnCheckedChangeListener(null);
        // Status is stored as text, and only "true" in any case checks the box; a null status
        // would throw here.
        if (tmpStatus.equalsIgnoreCase("true")) {
            holder.cbStatus.setChecked(true);
        } else {
            holder.cbStatus.setChecked(false);
        }
        holder.tvItem.setText(tmpItem);

        // Mandatory rows get the darker colour, and every other priority value, including
        // "optional", gets the lighter one.
        if (tmpPriority.equalsIgnoreCase("mandatory")) {
            view.setBackgroundColor(Color.parseColor("#26A694"));
        } else {
            view.setBackgroundColor(Color.parseColor("#73B6B0"));
        }

        // Status checkbox
        holder.cbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box's current state matches b, and it is written as the strings "true" or
                // "false", the same form this method reads back.
                if (holder.cbStatus.isChecked()) {
                    Log.d(TAG, "----------> Set Status " + holder.cbStatus.getText().toString() + " is true");
                    DBHelper.travelUpdateStatus(tableName, tmpRecordID, "true");
                } else {
                    Log.d(TAG, "----------> Set Status " + holder.cbStatus.getText().toString() + " is false");
                    DBHelper.travelUpdateStatus(tableName, tmpRecordID, "false");
                }
            }
        });

        //Update on click
        holder.imgDetailsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "----------> Update  - AddUpdateTravelPlanActivity ");

                // The edit screen treats a non-null KEY_RECORD_ID as update mode, so passing it
                // here opens the record for editing and enables deletion.
                Intent intent = new Intent(context, TravelAddUpdateActivity.class);
                intent.putExtra("KEY_TRAVEL_TYPE", mTravelType);
                intent.putExtra("KEY_TABLE_NAME", tableName);
                intent.putExtra("KEY_RECORD_ID", tmpRecordID);
                intent.putExtra("KEY_ITEM", tmpItem);
                intent.putExtra("KEY_STATUS", tmpStatus);
                intent.putExtra("KEY_PRIORITY", tmpPriority);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the three widgets of one inflated row.
     */
    class ViewHolder {
        CheckBox cbStatus;
        TextView tvItem;
        ImageView imgDetailsUpdate;
    }
}
