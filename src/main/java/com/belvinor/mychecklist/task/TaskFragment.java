/*
 * Hosts the task list. onCreateView creates the database helper, finds the ListView and sets the
 * heading from the options array at MainActivity.selectedPosition. onResume calls loadData, which
 * queries every task, wraps the cursor in a new TaskAdapter, swaps it into the list and closes the
 * previous adapter's cursor. The add action opens TaskAddActivity with no extras, which means add
 * mode.
 */
package com.belvinor.mychecklist.task;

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

public class TaskFragment extends Fragment {

    /**
     * Static so that the static loadData can reach these fields. They are set in onCreateView, so
     * loadData must not run before that.
     */
    private static ListView listView;
    private static MyDatabaseOpenHelper DBHelper;
    private static Context context;
    private TextView tvMainTitle;
    private static String TAG = TaskFragment.class.getSimpleName();

    private String selectedTitle="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------> onCreate");
        // Without this, the fragment does not receive action-bar item clicks in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "----------> onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_task, container, false);

        context = getActivity();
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
        // Runs each time the fragment returns to the foreground, such as after TaskAddActivity
        // finishes, so saved changes appear in the list.
        loadData();
    }

    static void loadData() {
        Log.d(TAG, "----------> loadData");
        Cursor todoCursor = DBHelper.getAllTask();
        // A null cursor leaves the current adapter and its cursor in place.
        if(todoCursor != null) {
            TaskAdapter adapter = new TaskAdapter(context, todoCursor, DBHelper);
            adapter.notifyDataSetChanged();
            CursorAdapter old = (CursorAdapter) listView.getAdapter();
            listView.setAdapter(adapter);
            // The old cursor is closed only after the list has switched to the new adapter. On the
            // first load there is no old adapter.
            if (old != null) old.getCursor().close();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Check item in the action bar/menu and perform corresponding actions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarToggle, if it returns
        // true, then it has handled the app icon touch event
        if (MainActivity.mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            // order add option button in the action bar
            case R.id.action_add:
                Log.d(TAG, "----------> action_add");
                // No extras are added, so TaskAddActivity sees a null TASK_ID and inserts a new
                // task.
                Intent intent = new Intent(context, TaskAddActivity.class);
                startActivity(intent);
                break;
        }

        return false;
    }

    private void setTitle() {
        Log.d(TAG, "----------> setTitle");
        // selectedPosition must be a valid index into the options array.
        selectedTitle=getResources().getStringArray(R.array.options)[MainActivity.selectedPosition];
        Log.d(TAG, "----------> selectedTitle " + selectedTitle);
        tvMainTitle.setText(selectedTitle);
    }
}
