/*
 * Shows the travel checklist for one travel type as a list, lets the user switch the type or open
 * an editor to add an entry, and asks for an in-app review each time the view is built. The
 * selected type and its table name come from the same column of TravelData.TravelType, and every
 * change of them is followed by a title update and a reload. onCreateView must run before the
 * other methods because it sets the context, database helper, list and title view they all use.
 * onResume reloads the list, so returning from the add screen shows the new rows.
 */
package com.belvinor.mychecklist.travelplan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belvinor.mychecklist.MainActivity;
import com.belvinor.mychecklist.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class TravelFragment extends Fragment {
    /**
     * These fields are static, so every instance of this fragment shares them, and each
     * onCreateView overwrites them with the newest view and activity.
     */
    static private String     TAG          = "TravelFragment";
    static private ListView   listView;
    static private Context    context;
    static private TravelDBHelper DBHelper;
    private TextView               tvTitle;
    ReviewManager                  manager;
    ReviewInfo                     reviewInfo;

    /**
     * Row 1 of TravelData.TravelType holds table names and row 0 holds type labels; column 0 is
     * the default selection.
     */
    String                    tableName    = TravelData.TravelType[1][0];
    String                    mTravelType  = TravelData.TravelType[0][0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------> onCreate");

        // Without this call the framework would never call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "----------> onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_travel, container, false);

        context = getActivity();
        // Init Database Object
        DBHelper = new TravelDBHelper(context);
        DBHelper.getDatabase();

        // The selection goes back to column 0 whenever the view is rebuilt, even if the dialog had
        // picked another type.
        tableName   = TravelData.TravelType[1][0];
        mTravelType  = TravelData.TravelType[0][0];

        // ListView
        listView = (ListView) rootView.findViewById(R.id.listview);

        // TextView
        tvTitle = (TextView) rootView.findViewById(R.id.textView);
        // This must follow the findViewById for tvTitle, since setTitle writes into that view.
        setTitle();

        // The review request runs on every view creation; whether the dialog actually appears is
        // left to the review library.
        showInAppRating();

        return rootView;
    }

    private void showInAppRating() {
        manager = ReviewManagerFactory.create(context);
        Review();
    }

    private void Review() {
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                // The flow is launched only with the ReviewInfo from a successful request, and the
                // cast works because context came from getActivity().
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Toast.makeText(context, "Rating Failed", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText(context, "Review Completed, Thank You!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "In-App Request Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "----------> onResume");

        loadData();
    }

    // Options Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so the activity's items do not appear beside this fragment's
        // add and type actions.
        menu.clear();
        inflater.inflate(R.menu.travel_add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (MainActivity.mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Reached only when the drawer toggle did not handle the item, so app icon taps never open
        // the add screen.
        Log.d(TAG, "----------> onOptionsItemSelected");

        switch (item.getItemId()) {
            case R.id.action_add:
                Log.d(TAG, "----------> Menu Add");

                Intent addActivity = new Intent(context, TravelAddUpdateActivity.class);
                // The add screen gets the current type and table, so a new entry goes into
                // whichever table is selected now.
                addActivity.putExtra("KEY_TRAVEL_TYPE", mTravelType);
                addActivity.putExtra("KEY_TABLE_NAME", tableName);
                startActivity(addActivity);

                return true;
            case R.id.action_travel_type:
                Log.d(TAG, "----------> Travel Type");
                alertdialogSingleChoiceMethod();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Load data to View
    void loadData() {
        Log.d(TAG, "----------> loadData");

        // If getData returns null, the current adapter and cursor stay in place and the list is
        // unchanged.
        Cursor cursor = DBHelper.getData(tableName);
        if (cursor != null) {
            TravelAdapter adapter = new TravelAdapter(context, cursor, DBHelper, tableName, mTravelType);
            adapter.notifyDataSetChanged();

            // The old cursor is closed only after the new adapter is set, so the list never holds
            // a closed cursor; the cast assumes any earlier adapter was a CursorAdapter.
            CursorAdapter old = (CursorAdapter) listView.getAdapter();
            listView.setAdapter(adapter);
            if (old != null) old.getCursor().close();
        }
    }

    // Pop-up dialog - select Travel Type
    public void alertdialogSingleChoiceMethod() {
        Log.d(TAG, "-----------> alertdialogOptionsMethod");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(R.string.choose_travel_type);
        // add a list
        alertDialogBuilder.setSingleChoiceItems(R.array.singlechoice_items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog index picks the same column in both rows, so the order of
                // R.array.singlechoice_items must match the columns of TravelType. For example,
                // which = 2 selects TravelType[1][2] and TravelType[0][2].
                tableName = TravelData.TravelType[1][which];
                mTravelType = TravelData.TravelType[0][which];
                Log.d(TAG, "----------->Table Name: " + tableName);
                Log.d(TAG, "----------->Travel Type: " + mTravelType);

                // The title is set before reloading so the header and the list show the same type.
                // The dialog always opens with item 0 checked, whatever type is currently
                // selected.
                setTitle();
                loadData();
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Set Title
    void setTitle() {
        // set title: Travel Title - Travel Type
        tvTitle.setText(getResources().getString(R.string.travel_main_title) + " - " + mTravelType);
    }
}
