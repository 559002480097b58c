/*
 * Provides one screen for both adding and editing a task. onCreate reads the intent extras; a
 * non-null TASK_ID selects update mode, where displayData fills the fields, changes the title and
 * button text, and onCreateOptionsMenu adds a delete item. The button calls addOrUpdateDB, which
 * turns the fields into strings ("true"/"false" for status, "urgent"/"important" for priority). It
 * then inserts or updates depending on whether tmpTaskID is null, and finishes the activity in
 * every case. Tapping the date field opens a date picker that writes the chosen date back into the
 * field as text.
 */
package com.belvinor.mychecklist.task;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvinor.mychecklist.MyDatabaseOpenHelper;
import com.belvinor.mychecklist.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TaskAddActivity extends AppCompatActivity {

    private static String TAG = TaskAddActivity.class.getSimpleName();
    /**
     * Static, so each onCreate replaces the helper that any earlier instance of this screen
     * created.
     */
    private static MyDatabaseOpenHelper DBHelper;
    private Button btAddNewTask;
    private TextView tvTitle;
    private CheckBox cbStatus;
    private RadioButton rbUrgent, rbImportant;
    private EditText edAddTask, edAddDate;
    /**
     * Start as the intent values and are overwritten by addOrUpdateDB. Only tmpTaskID decides
     * between add and update.
     */
    private String tmpTaskID, tmpTask, tmpTaskDate, tmpStatus, tmpPriority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_add);

        Log.d(TAG, "----------> onCreate");

        DBHelper = new MyDatabaseOpenHelper(this);
        // Must run before displayData and showCalendar, which both use the views it finds.
        init();

        Intent intent = getIntent();
        if (intent != null) {
            // set the tmp
            tmpTaskID = intent.getStringExtra("TASK_ID");
            tmpTask = intent.getStringExtra("TASK");
            tmpTaskDate = intent.getStringExtra("TASK_DATE");
            tmpStatus = intent.getStringExtra("TASK_STATUS");
            tmpPriority = intent.getStringExtra("TASK_PRIORITY");
            // Only the ID is checked here. displayData then also needs TASK_STATUS and
            // TASK_PRIORITY to be present, because it calls equalsIgnoreCase on them.
            if (tmpTaskID != null)
                displayData();
        }

        // button click listener for add new task
        btAddNewTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "----------> Add new task button clicked");
                addOrUpdateDB();
            }
        });

        showCalendar();
    }

    // init for all UI component
    private void init() {
        edAddTask = (EditText) findViewById(R.id.editText1);
        edAddDate = (EditText) findViewById(R.id.editText2);
        cbStatus = (CheckBox) findViewById(R.id.checkBox1);
        btAddNewTask = (Button) findViewById(R.id.button);
        tvTitle = (TextView) findViewById(R.id.textView);
        rbUrgent = (RadioButton) findViewById(R.id.radioButton);
        rbImportant = (RadioButton) findViewById(R.id.radioButton2);
    }

    private void showCalendar() {
        // One Calendar per screen, starting at the current date and keeping the last picked date.
        // It is not parsed from the field's text, so in update mode the picker first opens on
        // today.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored
                // without adjustment.
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Gives a two-digit day, month and year separated by slashes. Locale.ENGLISH keeps
                // the digits ASCII whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
                Log.d(TAG, "----------> Selected date " + sdf.format(myCalendar.getTime()));
                edAddDate.setText(sdf.format(myCalendar.getTime()));
            }
        };

        edAddDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, opening at whatever date myCalendar currently
                // holds.
                new DatePickerDialog(TaskAddActivity.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    // display data from list view
    private void displayData() {
        Log.d(TAG, "----------> tmpTaskID " + tmpTaskID);
        Log.d(TAG, "----------> tmpTask " + tmpTask);
        Log.d(TAG, "----------> tmpTaskDate " + tmpTaskDate);
        Log.d(TAG, "----------> tmpStatus " + tmpStatus);
        Log.d(TAG, "----------> tmpPriority " + tmpPriority);

        // The title and button text change only here, so in add mode they keep their layout
        // defaults.
        tvTitle.setText("Update Task Details");
        btAddNewTask.setText("Update");

        // show data in edit text
        edAddTask.setText(tmpTask);
        edAddDate.setText(tmpTaskDate);

        // set status value
        if (tmpStatus.equalsIgnoreCase("true"))
            cbStatus.setChecked(true);
        else
            cbStatus.setChecked(false);

        //set priority radio button value
        if (tmpPriority.equalsIgnoreCase("urgent"))
            rbUrgent.setChecked(true);
        else
            rbUrgent.setChecked(false);
        // Both radio buttons are set explicitly; a priority that is neither word leaves both
        // unchecked.
        if (tmpPriority.equalsIgnoreCase("important"))
            rbImportant.setChecked(true);
        else
            rbImportant.setChecked(false);
    }

    private void addOrUpdateDB() {
        // set all data
        tmpTask = edAddTask.getText().toString();
        tmpTaskDate = edAddDate.getText().toString();
        if (cbStatus.isChecked())
            tmpStatus = "true";
        else
            tmpStatus = "false";

        // Whenever urgent is not checked, including when neither button is checked, the priority
        // is saved as "important".
        if (rbUrgent.isChecked())
            tmpPriority = "urgent";
        else
            tmpPriority = "important";

        Log.d(TAG, "----------> Task: " + tmpTask);
        Log.d(TAG, "----------> TaskDate: " + tmpTaskDate);
        Log.d(TAG, "----------> Status: " + tmpStatus);
        Log.d(TAG, "----------> Priority: " + tmpPriority);

        // Only the task text is required; an empty date is saved as an empty string.
        if (!TextUtils.isEmpty(tmpTask)) {
            // if id is null then its new data
            if (tmpTaskID == null) {
                Log.d(TAG, "----------> insert new task");
                DBHelper.taskInsert(tmpTask, tmpTaskDate, tmpStatus, tmpPriority);
                Toast.makeText(this, "New Task added.", Toast.LENGTH_SHORT).show();
            }
            // its update
            else {
                Log.d(TAG, "----------> update Task details");
                DBHelper.taskUpdate(tmpTaskID, tmpTask, tmpTaskDate, tmpStatus, tmpPriority);
                Toast.makeText(this, "Task updated.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d(TAG, "----------> task is empty");
            Toast.makeText(this, "Task list empty.", Toast.LENGTH_SHORT).show();
        }
        // Runs in all three branches, so the screen closes even when nothing was saved. The
        // calling list reloads in its own onResume.
        finish();
    }

    // all below code for delete option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Log.d(TAG, "----------> onCreateOptionsMenu");
        // The delete item exists only in update mode, so onOptionsItemSelected can only reach
        // taskDelete with a non-null ID.
        if (tmpTaskID != null)
            getMenuInflater().inflate(R.menu.travel_delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "----------> onOptionsItemSelected: " + tmpTaskID);
        switch (item.getItemId()) {
            case R.id.action_delete:
                DBHelper.taskDelete(tmpTaskID);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
