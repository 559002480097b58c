/*
 * Adds a new item to a travel checklist table, or edits or deletes an existing one. When the
 * intent carries KEY_RECORD_ID, the other extras fill the form, and the screen shows update
 * wording and a delete menu. Otherwise it starts blank, with a title built from the travel type.
 * Saving reads the form, inserts or updates through TravelDBHelper and closes the screen, and
 * delete removes the record and closes too. The helper opened in onCreate serves every write and
 * is closed in onDestroy.
 */
package com.belvinor.mychecklist.travelplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvinor.mychecklist.R;

public class TravelAddUpdateActivity extends AppCompatActivity {

    private static String TAG = "TravelAddUpdateActivity";
    String tableName;
    String mTravelType;
    private TextView tvTitle;
    private EditText edItem;
    private CheckBox cbStatus;
    private RadioButton rbMandatory, rbOptional;
    private Button btAddItem;
    private TravelDBHelper DBHelper;
    private String tmpRecordID;
    private String tmpItem;
    private String tmpStatus;
    private String tmpPriority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_add_update);
        Log.d(TAG,"----------> onCreate");
        DBHelper = new TravelDBHelper(this);
        // This must run before any helper data method, since those methods dereference the
        // database it opens.
        DBHelper.getDatabase();

        // init must run before displayData and setTitle, which write to the views it looks up.
        init();

        Intent intent = getIntent();
        if (intent != null) {
            tableName = intent.getStringExtra("KEY_TABLE_NAME");
            mTravelType = intent.getStringExtra("KEY_TRAVEL_TYPE");
            tmpRecordID = intent.getStringExtra("KEY_RECORD_ID");
            tmpItem = intent.getStringExtra("KEY_ITEM");
            tmpStatus = intent.getStringExtra("KEY_STATUS");
            tmpPriority = intent.getStringExtra("KEY_PRIORITY");

            // Only update mode fills the form. displayData also expects KEY_STATUS and
            // KEY_PRIORITY to be present, since it calls equalsIgnoreCase on them.
            if (tmpRecordID != null){
                displayData();
            }
        }

        // Update mode keeps the title that displayData set.
        if (tmpRecordID == null) {
            setTitle();
        }

        // Click add button
        btAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrUpdateData();
            }
        });
    }

    private void init() {
        tvTitle = findViewById(R.id.textView);
        edItem = findViewById(R.id.editText1);
        cbStatus = findViewById(R.id.checkBox1);
        btAddItem = findViewById(R.id.button);
        rbMandatory = findViewById(R.id.radioButton);
        rbOptional = findViewById(R.id.radioButton2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG,"----------> onCreateOptionsMenu");
        // The delete option appears only for an existing record, because add mode has no ID to
        // delete.
        if (tmpRecordID != null) {
            getMenuInflater().inflate(R.menu.travel_delete_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG,"----------> onOptionsItemSelected: " + tableName + ", " + tmpRecordID);
        int id = item.getItemId();

        // Deletes by table name and ID, then closes the screen.
        if (id == R.id.action_delete) {
            DBHelper.myDeleteData(tableName,tmpRecordID);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void displayData() {
        Log.d(TAG,"---------->displayData");
        Log.d(TAG, "----------> Table Name: " + tableName);
        Log.d(TAG, "----------> Travel Type: " + mTravelType);
        Log.d(TAG, "----------> Record ID: " + tmpRecordID);
        Log.d(TAG, "----------> Item: " + tmpItem);
        Log.d(TAG, "----------> Status: " + tmpStatus);
        Log.d(TAG, "----------> Priority " + tmpPriority);

        tvTitle.setText("Update Item Details");;
        btAddItem.setText("Update");
        edItem.setText(tmpItem);

        // Mirrors the adapter: only the text "true", in any case, checks the box.
        if (tmpStatus.equalsIgnoreCase("true")) {
            cbStatus.setChecked(true);
        } else {
            cbStatus.setChecked(false);
        }
        // Two separate checks mean a priority other than mandatory or optional leaves both radio
        // buttons unchecked.
        if (tmpPriority.equalsIgnoreCase("mandatory")) {
            rbMandatory.setChecked(true);
        } else {
            rbMandatory.setChecked(false);
        }
        if (tmpPriority.equalsIgnoreCase("optional")) {
            rbOptional.setChecked(true);
        } else {
            rbOptional.setChecked(false);
        }
    }

    private void addOrUpdateData() {
        Log.d(TAG,"---------->addOrUpdateData");
        Log.d(TAG,"----------> Table Name: " + tableName);

        tmpItem = edItem.getText().toString();
        // Stored as the text "true" or "false", the form that bindView and displayData read.
        tmpStatus = (cbStatus.isChecked()) ? "true" : "false";
        tmpPriority = (rbMandatory.isChecked()) ? "mandatory" : "optional";
        // This assignment alone decides the value: rbOptional checked gives "optional", and
        // anything else gives "mandatory", including when neither button is checked.
        tmpPriority = (rbOptional.isChecked()) ? "optional" : "mandatory";
        Log.d(TAG,"----------> Item: " + tmpItem + ", Status: " + tmpStatus + ", Priority: " + tmpPriority);

        // Null or zero-length text is rejected with a toast and the screen stays open; text made
        // only of spaces passes this check.
        if(!TextUtils.isEmpty(tmpItem)) {

            // A null ID means add mode; otherwise the row with that ID is overwritten with the
            // three form values.
            if (tmpRecordID == null) {
                Log.d(TAG,"----------> insert");
                DBHelper.myInsertData(tableName, tmpItem, tmpStatus, tmpPriority);
                Toast.makeText(TravelAddUpdateActivity.this, "New Item added.", Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG,"----------> update");
                DBHelper.myUpdateData(tableName, tmpRecordID, tmpItem, tmpStatus, tmpPriority);
                Toast.makeText(TravelAddUpdateActivity.this, "Item Updated.", Toast.LENGTH_SHORT).show();
            }
            // The screen closes only after a write, returning to the screen that started it.
            finish();
        }
        else {
            Log.d(TAG,"----------> Item is empty");
            Toast.makeText(TravelAddUpdateActivity.this, "Item list empty.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database that getDatabase opened through the second helper.
        DBHelper.mDBHelper.close();
    }

    /**
     * Used only in add mode. For example, travel type "Weekend" shows the travel_main_title string
     * followed by " - Weekend".
     */
    void setTitle() {
        tvTitle.setText(getResources().getString(R.string.travel_main_title) + " - " + mTravelType);
    }
}
