/*
 * Lists all things in a ListView and reloads the list on every onResume, so changes made in
 * ThingsAddActivity appear on return. onCreateView sets the static context, helper and list fields
 * that loadData reads, so it must run before loadData. loadData wraps the cursor from getAllThings
 * in a new ThingsAdapter, swaps it into the list and closes the previous adapter's cursor. The
 * drawer toggle handles each menu item first, and the add action opens ThingsAddActivity with no
 * extras, which is add mode.
 */
package com.belvinor.mychecklist.things;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinor.mychecklist.MainActivity;
import com.belvinor.mychecklist.MyDatabaseOpenHelper;
import com.belvinor.mychecklist.R;

public class ThingsFragment extends Fragment {

	private static String TAG = "ThingsFragment";
	private static MyDatabaseOpenHelper DBHelper;

	/**
	 * These are set in onCreateView and read by the static loadData.
	 */
	private static ListView listView;
	private static Context context;

	private String selectedTitle = "";
	private TextView tvMainTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "----------> onCreate");
		// This is needed for the fragment to receive onCreateOptionsMenu and onOptionsItemSelected
		// calls.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "----------> onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_things, container, false);
		context = this.getActivity();
		DBHelper = new MyDatabaseOpenHelper(context);
		listView = (ListView) rootView.findViewById(R.id.listview);
		tvMainTitle = (TextView) rootView.findViewById(R.id.textView);
		setTitle();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "----------> onResume");

		loadData();
	}

	/* retrieve data from DB */
	static void loadData() {
		Log.d(TAG, "----------> loadData");
		// A null cursor leaves the current adapter and its cursor in place.
		Cursor cursor = DBHelper.getAllThings();
		if (cursor != null) {
			ThingsAdapter adapter = new ThingsAdapter(context, cursor, DBHelper);
			adapter.notifyDataSetChanged();
			// The old adapter is saved before it is replaced. Its cursor is closed only after the
			// list uses the new adapter, so the list never reads from a closed cursor. The cast
			// holds because loadData is the only code here that sets this list's adapter.
			CursorAdapter old = (CursorAdapter) listView.getAdapter();
			listView.setAdapter(adapter);
			if (old != null) old.getCursor().close();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// When the drawer toggle consumes the item, no other handling is done.
		if (MainActivity.mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		if (item.getItemId() == R.id.action_add) {
			Log.d(TAG, "----------> action_add");
			Intent intent = new Intent(context, ThingsAddActivity.class);
			startActivity(intent);
			return false;
		}

		return false;
	}

	private void setTitle() {
		Log.d(TAG, "----------> setTitle");
		String[] menuOptions = getResources().getStringArray(R.array.options);
		// selectedPosition indexes the options array and must lie within its bounds.
		selectedTitle = menuOptions[MainActivity.selectedPosition];

		Log.d(TAG, "----------> selectedTitle " + selectedTitle);
		tvMainTitle.setText(selectedTitle);
	}
}
