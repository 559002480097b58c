/*
 * Tests the travel plan list at drawer position 2, which starts with no rows: a review request
 * when it opens, a choice of travel type from a ten-entry dialog, and adding, ticking, updating
 * and deleting items through TravelAddUpdateActivity. Each type keeps its own items and title, so
 * switching type switches both the title and the rows shown. Results are read after backToMain,
 * which reloads the list.
 */
package com.belvinor.mychecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belvinor.mychecklist.travelplan.TravelAddUpdateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TravelTest extends AppTestBase {

	@Test
	public void openingTravelPlanAsksForAReviewAndReportsTheOutcome() {
		startMain(2);
		// The test expects the toast that reports a failed review request.
		assertEquals("In-App Request Failed", toast());
	}

	@Test
	public void travelTypeSwitchesTheTitleAndTheTable() {
		startMain(2);
		assertEquals("Travel Plan - Office", title());
		Menu menu = menu(main.get());
		assertNotNull(menu.findItem(R.id.action_add));
		assertNotNull(menu.findItem(R.id.action_travel_type));
		addItem("Laptop", 0);
		backToMain();
		assertEquals(1, rows());

		chooseType(1);
		assertEquals("Travel Plan - Weekend", title());
		// Type 1 shows its own empty table; Laptop stays with the Office type and returns when
		// type 0 is chosen again.
		assertEquals(0, rows());
		TravelAddUpdateActivity add = addItem("Tent", 0);
		// The add screen's header carries the title of the current type.
		assertEquals("Travel Plan - Weekend", text(add, R.id.textView));
		backToMain();
		assertEquals("Tent", text(row(0), R.id.textView));

		chooseType(0);
		assertEquals("Travel Plan - Office", title());
		assertEquals(1, rows());
		assertEquals("Laptop", text(row(0), R.id.textView));
	}

	@Test
	public void addSavesItemsAndAnEmptyItemKeepsTheScreenOpen() {
		startMain(2);
		TravelAddUpdateActivity add = clickMenu(R.id.action_add, TravelAddUpdateActivity.class);
		assertNull(menu(add).findItem(R.id.action_delete));
		click(add, R.id.button);
		assertEquals("Item list empty.", toast());
		// Unlike Things and Task, an empty item keeps the add screen open.
		assertFalse(add.isFinishing());

		addItem("Passport", R.id.radioButton);
		addItem("Charger", R.id.radioButton2);
		assertEquals("New Item added.", toast());
		backToMain();
		assertEquals(2, rows());
		assertEquals("Passport", text(row(0), R.id.textView));
		assertEquals(URGENT, colour(row(0)));
		// radioButton gives the URGENT colour and radioButton2 the IMPORTANT colour.
		assertEquals(IMPORTANT, colour(row(1)));

		box(row(1), R.id.checkBox1).performClick();
		backToMain();
		assertTrue(box(row(1), R.id.checkBox1).isChecked());
		// Ticking row 1 saves only that item; row 0 stays unticked.
		assertFalse(box(row(0), R.id.checkBox1).isChecked());
	}

	@Test
	public void rowImageOpensTheItemToUpdateOrDelete() {
		startMain(2);
		// Camera is saved with radioButton2, which the edit screen shows checked below, and
		// Tickets is saved with no priority click.
		addItem("Camera", R.id.radioButton2);
		addItem("Tickets", 0);
		backToMain();

		TravelAddUpdateActivity edit = edit(0, TravelAddUpdateActivity.class);
		assertEquals("Update", text(edit, R.id.button));
		assertEquals("Camera", text(edit, R.id.editText1));
		assertTrue(((RadioButton) edit.findViewById(R.id.radioButton2)).isChecked());
		assertNotNull(menu(edit).findItem(R.id.action_delete));
		type(edit, R.id.editText1, "Lens");
		click(edit, R.id.radioButton);
		click(edit, R.id.button);
		assertEquals("Item Updated.", toast());
		assertTrue(edit.isFinishing());
		backToMain();
		assertEquals("Lens", text(row(0), R.id.textView));
		assertEquals(URGENT, colour(row(0)));

		edit = edit(0, TravelAddUpdateActivity.class);
		shadowOf(edit).clickMenuItem(R.id.action_delete);
		assertTrue(edit.isFinishing());
		backToMain();
		// Deleting the edited item leaves one row, and Tickets moves up to index 0.
		assertEquals(1, rows());
		assertEquals("Tickets", text(row(0), R.id.textView));
	}

	/**
	 * priority is a radio button id to click, and 0 means no click; the add screen must close
	 * after saving, and it is returned so that its header can be read.
	 */
	private TravelAddUpdateActivity addItem(String item, int priority) {
		TravelAddUpdateActivity add = clickMenu(R.id.action_add, TravelAddUpdateActivity.class);
		type(add, R.id.editText1, item);
		if (priority != 0) {
			click(add, priority);
		}
		click(add, R.id.button);
		assertTrue(add.isFinishing());
		return add;
	}

	private void chooseType(int which) {
		shadowOf(main.get()).clickMenuItem(R.id.action_travel_type);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView types = dialog.getListView();
		assertEquals(10, types.getAdapter().getCount());
		// The click handler runs only once the main looper is idled, and the dialog must then be
		// closed.
		types.performItemClick(types.getAdapter().getView(which, null, types), which, which);
		idle();
		assertFalse(dialog.isShowing());
	}
}
