/*
 * Shows a list row for each task in a database cursor that has TaskID, Task, TaskDate, TaskStatus
 * and TaskPriority columns. newView inflates a row once and stores its views in a ViewHolder tag,
 * and bindView reads that tag back to fill the row from the cursor's current position. Ticking a
 * row's checkbox passes that row's TaskID and a "true" or "false" status string to
 * DBHelper.taskUpdateStatus. Tapping the row's image opens TaskAddActivity with all five values as
 * extras, which puts that screen into update mode.
 */
package com.belvinor.mychecklist.task;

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

class TaskAdapter extends CursorAdapter {
    Context context;
    static String TAG = TaskAdapter.class.getSimpleName();
    /**
     * Supplied by the caller and shared by every row's checkbox listener.
     */
    MyDatabaseOpenHelper DBHelper;

    public TaskAdapter(Context context, Cursor cursor, MyDatabaseOpenHelper DBHelper) {
        super(context, cursor);
        Log.d(TAG, "----------> TaskAdapter");
        this.DBHelper = DBHelper;
        this.context = context;
    }

    /**
     * Caches the four row views found in newView, so bindView can reuse a recycled row without
     * calling findViewById again.
     */
    class ViewHolder {
        TextView tvTask;
        TextView tvTaskDate;
        CheckBox cbTaskStatus;
        ImageView imgDetailsUpdate;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false uses the parent's layout params without attaching the row, because the
        // ListView attaches rows itself.
        View view = inflater.inflate(R.layout.task_singlerow_new, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.tvTask = (TextView) view.findViewById(R.id.textView);
        holder.tvTaskDate = (TextView) view.findViewById(R.id.textView3);
        holder.cbTaskStatus = (CheckBox) view.findViewById(R.id.checkBox1);
        holder.imgDetailsUpdate = (ImageView) view.findViewById(R.id.imageView);
        // bindView casts this tag back, so every view it receives must have been made here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        // get all the data
        final String tmpTaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
        // The cursor must expose these exact column names; each value is read as a string,
        // whatever type the column holds.
        final String tmpTask = cursor.getString(cursor.getColumnIndex("Task"));
        final String tmpTaskDate = cursor.getString(cursor.getColumnIndex("TaskDate"));
        final String tmpTaskStatus = cursor.getString(cursor.getColumnIndex("TaskStatus"));
        final String tmpTaskPriority = cursor.getString(cursor.getColumnIndex("TaskPriority"));

        Log.d(TAG, "----------> tmpTaskID " + tmpTaskID);
        Log.d(TAG, "----------> tmpTask " + tmpTask);
        Log.d(TAG, "----------> tmpTaskDate " + tmpTaskDate);
        Log.d(TAG, "----------> tmpTaskStatus " + tmpTaskStatus);
        Log.d(TAG, "----------> tmpTaskPriority " + tmpTaskPriority);

        // change background depend on task priority
        if (tmpTaskPriority.equalsIgnoreCase("urgent")) view.setBackgroundColor(Color.parseColor("#26A694"));
        else view.setBackgroundColor(Color.parseColor("#73B6B0"));

        // set value to ui
        holder.tvTask.setText(tmpTask);
        holder.tvTaskDate.setText(tmpTaskDate);
        // drop the listener of a recycled row so it does not update the previous task
        holder.cbTaskStatus.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so this setChecked call does not write to the
        // database. Only "true" in any case ticks the box.
        if (tmpTaskStatus.equalsIgnoreCase("true")) holder.cbTaskStatus.setChecked(true);
        else holder.cbTaskStatus.setChecked(false);

        // click listener to update ui and db
        holder.cbTaskStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status="";
                if (holder.cbTaskStatus.isChecked()) status="true";
                else status="false";
                Log.d(TAG, "----------> Status: " + status);
                DBHelper.taskUpdateStatus(tmpTaskID, status);
            }
        });

        // Replaces the listener from the row's previous bind; the captured values are the ones
        // read for this bind.
        holder.imgDetailsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "----------> update details button clicked ");
                // The extra keys below must match the ones TaskAddActivity.onCreate reads, or that
                // screen opens in add mode.
                Intent intent = new Intent(context, TaskAddActivity.class);
                // Save all the data as extra in intent
                intent.putExtra("TASK_ID", tmpTaskID);
                intent.putExtra("TASK", tmpTask);
                intent.putExtra("TASK_DATE", tmpTaskDate);
                intent.putExtra("TASK_STATUS", tmpTaskStatus);
                intent.putExtra("TASK_PRIORITY", tmpTaskPriority);
                context.startActivity(intent);
            }
        });
    }
}
