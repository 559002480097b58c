/*
 * Provides one screen for both adding a thing and editing one; an intent carrying THINGS_ID puts
 * it in edit mode and fills the text, three flags and priority from the extras. The button turns
 * the widgets back into "true"/"false" and "urgent"/"important" strings. If the text is not empty,
 * it inserts a row, or updates the row with the held ID, and then closes. In edit mode the menu
 * offers a delete action that removes the row by ID and closes. The camera button opens
 * ScanDocumentActivity with no extras.
 */
package com.belvinor.mychecklist.things;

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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvinor.mychecklist.MyDatabaseOpenHelper;
import com.belvinor.mychecklist.R;
import com.belvinor.mychecklist.ScanDocumentActivity;

public class ThingsAddActivity extends AppCompatActivity {

	private static String TAG = "ThingsAddActivity";
	/**
	 * A new helper is assigned to this static field in every onCreate.
	 */
	private static MyDatabaseOpenHelper DBHelper;

	private EditText mEdAddNewItem;

	private CheckBox mCbOriginal, mCbCopy, mCbScan;

	private Button mBtAddNewItem;

	/* hold the current item ID for updating, null -> insert*/
	private String tmpItemID;

	/**
	 * These hold the extras on entry and the widget values on save; addOrUpdateDB overwrites all
	 * of them before it writes.
	 */
	private String tmpNewItem, tmpOriginal, tmpCopy, tmpScan, tmpPriority;

	private TextView tvTitle;

	private RadioButton rbUrgent, rbImportant;

	private ImageButton imgBtCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_things_add);

		Log.d(TAG, "----------> onCreate");
		DBHelper = new MyDatabaseOpenHelper(this);
		// init must run before the intent is read, because displayData writes into the views that
		// init looks up.
		init();

		Intent intent = getIntent();
		if (intent != null) {
			tmpItemID = intent.getStringExtra("THINGS_ID");
			tmpNewItem = intent.getStringExtra("THINGS");
			tmpOriginal = intent.getStringExtra("THINGS_ORIGINAL");
			tmpCopy = intent.getStringExtra("THINGS_COPY");
			tmpScan = intent.getStringExtra("THINGS_SCAN");
			tmpPriority = intent.getStringExtra("THINGS_PRIORITY");

			// The ID alone decides the mode. Without THINGS_ID the widgets keep their layout
			// defaults and the button inserts a new row.
			if (tmpItemID != null) {
				displayData();
			}
		}


		mBtAddNewItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "----------> Add new things button clicked");
				addOrUpdateDB();

			}
		});

		imgBtCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "----------> imgBtCamera clicked ");
				Intent scanIntent = new Intent(ThingsAddActivity.this, ScanDocumentActivity.class);

				startActivity(scanIntent);
			}
		});
	}

	private void init() {
		mEdAddNewItem = (EditText) findViewById(R.id.editText1);
		mCbOriginal = (CheckBox) findViewById(R.id.checkBox1);
		mCbCopy = (CheckBox) findViewById(R.id.checkBox2);
		mCbScan = (CheckBox) findViewById(R.id.checkBox3);
		mBtAddNewItem = (Button) findViewById(R.id.button);
		tvTitle = (TextView) findViewById(R.id.textView);
		rbUrgent = (RadioButton) findViewById(R.id.radioButton);
		rbImportant = (RadioButton) findViewById(R.id.radioButton2);
		imgBtCamera = (ImageButton) findViewById(R.id.imageButton);
	}

	private void displayData() {
		Log.d(TAG, "----------> tmpThingsID " + tmpItemID);
		Log.d(TAG, "----------> tmpNewThings " + tmpNewItem);
		Log.d(TAG, "----------> tmpOriginal " + tmpOriginal);
		Log.d(TAG, "----------> tmpCopy " + tmpCopy);
		Log.d(TAG, "----------> tmpScan " + tmpScan);
		Log.d(TAG, "----------> tmpPriority " + tmpPriority);

		tvTitle.setText("Update things details");
		mBtAddNewItem.setText("Update");

		mEdAddNewItem.setText(tmpNewItem);

		// This uses the same case-insensitive "true" test as the adapter.
		if (tmpOriginal.equalsIgnoreCase("true")) {
			mCbOriginal.setChecked(true);
		} else {
			mCbOriginal.setChecked(false);
		}

		if (tmpCopy.equalsIgnoreCase("true")) {
			mCbCopy.setChecked(true);
		} else {
			mCbCopy.setChecked(false);
		}

		if (tmpScan.equalsIgnoreCase("true")) {
			mCbScan.setChecked(true);
		} else {
			mCbScan.setChecked(false);
		}

		// Two separate tests mean a priority that is neither "urgent" nor "important" leaves both
		// radio buttons unchecked.
		if (tmpPriority.equalsIgnoreCase("urgent")) {
			rbUrgent.setChecked(true);
		} else {
			rbUrgent.setChecked(false);
		}
		if (tmpPriority.equalsIgnoreCase("important")) {
			rbImportant.setChecked(true);
		} else {
			rbImportant.setChecked(false);
		}
	}

	private void addOrUpdateDB() {
		tmpNewItem = mEdAddNewItem.getText().toString();
		if (mCbOriginal.isChecked()) {
			tmpOriginal = "true";
		} else {
			tmpOriginal = "false";
		}
		if (mCbCopy.isChecked()) {
			tmpCopy = "true";
		} else {
			tmpCopy = "false";
		}
		if (mCbScan.isChecked()) {
			tmpScan = "true";
		} else {
			tmpScan = "false";
		}
		// Only the urgent button is tested, so any other state, including no button selected,
		// saves "important".
		if (rbUrgent.isChecked()) {
			tmpPriority = "urgent";
		} else {
			tmpPriority = "important";
		}
		Log.d(TAG, "----------> Things " + tmpNewItem);
		Log.d(TAG, "----------> Original " + tmpOriginal);
		Log.d(TAG, "----------> Copy " + tmpCopy);
		Log.d(TAG, "----------> Scan " + tmpScan);
		Log.d(TAG, "----------> Priority " + tmpPriority);

		// TextUtils.isEmpty is true for null or "", so blank text such as " " counts as non-empty
		// and is saved.
		if (!TextUtils.isEmpty(tmpNewItem)) {
			// A null ID means add mode, which inserts; in edit mode the ID from the extras selects
			// the row to update.
			if (tmpItemID == null) {
				Log.d(TAG, "----------> insert new things");
				DBHelper.thingsInsert(tmpNewItem, tmpOriginal, tmpCopy, tmpScan, tmpPriority);

				Toast.makeText(this, "New Things added.", Toast.LENGTH_SHORT).show();
			} else {
				Log.d(TAG, "----------> update things details");
				DBHelper.thingsUpdate(tmpItemID, tmpNewItem, tmpOriginal, tmpCopy, tmpScan, tmpPriority);

				Toast.makeText(this, "Things updated.", Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.d(TAG, "----------> Things is empty");
			Toast.makeText(this, "Things empty.", Toast.LENGTH_SHORT).show();
		}
		// Every branch reaches finish, so empty text also closes the screen. On return,
		// ThingsFragment.onResume reloads the list.
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Log.d(TAG, "----------> onCreateOptionsMenu");
		// The delete menu is inflated only when tmpItemID, read from the intent in onCreate, is
		// non-null, so action_delete is only offered for an existing row.
		if (tmpItemID != null) {
			getMenuInflater().inflate(R.menu.travel_delete_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "----------> onOptionsItemSelected: " + tmpItemID);
		if (item.getItemId() == R.id.action_delete) {
			// The row is deleted by the held ID, and the list reflects the change when
			// ThingsFragment resumes.
			DBHelper.thingsDelete(tmpItemID);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
