/*
 * Tests the Task list at drawer position 1: its seeded rows, saving a ticked status, adding a task
 * through TaskAddActivity with a date from a DatePickerDialog, and updating or deleting a task
 * from its row image. Results are read after backToMain, which pauses and resumes MainActivity so
 * that the fragment reloads its list; each check after it sees what was saved, not just what the
 * view showed.
 */
package com.belvinor.mychecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RadioButton;

import com.belvinor.mychecklist.task.TaskAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

public class TaskTest extends AppTestBase {

	@Test
	public void tickingTheStatusSavesItAndPriorityColoursTheRow() {
		startMain(1);
		assertEquals("Task", title());
		View rent = row(0);
		assertEquals("Rent", text(rent, R.id.textView));
		// The seeded Rent task carries the day the test runs, formatted dd/MM/yy.
		assertEquals(DateFormat.format("dd/MM/yy", new Date()).toString(), text(rent, R.id.textView3));
		assertTrue(box(rent, R.id.checkBox1).isChecked());
		assertEquals(URGENT, colour(rent));
		assertEquals(IMPORTANT, colour(row(2)));

		box(rent, R.id.checkBox1).performClick();
		backToMain();
		// Only the clicked task changes: row 0 is unticked after the reload while row 1 stays
		// ticked.
		assertFalse(box(row(0), R.id.checkBox1).isChecked());
		assertTrue(box(row(1), R.id.checkBox1).isChecked());
	}

	@Test
	public void addSavesATaskWithThePickedDateAndAnEmptyNameSavesNothing() {
		startMain(1);
		TaskAddActivity add = clickMenu(R.id.action_add, TaskAddActivity.class);
		// A new task has nothing to delete, so the add screen shows no delete item.
		assertNull(menu(add).findItem(R.id.action_delete));
		click(add, R.id.button);
		// An empty name saves nothing, but the screen still closes.
		assertEquals("Task list empty.", toast());
		assertTrue(add.isFinishing());

		add = clickMenu(R.id.action_add, TaskAddActivity.class);
		type(add, R.id.editText1, "Insurance");
		click(add, R.id.editText2);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker counts months from zero, so month 0 appears as 01 in the dd/MM/yy field.
		picker.updateDate(2027, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("15/01/27", text(add, R.id.editText2));
		click(add, R.id.radioButton);
		click(add, R.id.button);
		assertEquals("New Task added.", toast());
		assertTrue(add.isFinishing());

		add = clickMenu(R.id.action_add, TaskAddActivity.class);
		type(add, R.id.editText1, "Bank");
		click(add, R.id.checkBox1);
		click(add, R.id.button);
		backToMain();
		// Five seeded tasks plus the two added ones make seven, and new tasks are added to the end
		// in the order they were added.
		assertEquals(7, rows());
		View insurance = row(5);
		assertEquals("Insurance", text(insurance, R.id.textView));
		assertEquals("15/01/27", text(insurance, R.id.textView3));
		assertFalse(box(insurance, R.id.checkBox1).isChecked());
		assertEquals(URGENT, colour(insurance));
		assertTrue(box(row(6), R.id.checkBox1).isChecked());
		// Bank was saved without a priority radio click and is shown in the IMPORTANT colour;
		// Insurance, saved with radioButton, is shown in URGENT.
		assertEquals(IMPORTANT, colour(row(6)));
	}

	@Test
	public void rowImageOpensTheTaskToUpdateOrDelete() {
		startMain(1);
		// Row 2 is the seeded Milk task, whose saved priority selects radioButton2.
		TaskAddActivity edit = edit(2, TaskAddActivity.class);
		assertEquals("Update Task Details", text(edit, R.id.textView));
		assertEquals("Update", text(edit, R.id.button));
		assertEquals("Milk", text(edit, R.id.editText1));
		assertTrue(((RadioButton) edit.findViewById(R.id.radioButton2)).isChecked());
		assertNotNull(menu(edit).findItem(R.id.action_delete));
		type(edit, R.id.editText1, "Curd");
		click(edit, R.id.checkBox1);
		click(edit, R.id.button);
		assertEquals("Task updated.", toast());
		backToMain();
		assertEquals("Curd", text(row(2), R.id.textView));
		assertFalse(box(row(2), R.id.checkBox1).isChecked());

		edit = edit(2, TaskAddActivity.class);
		shadowOf(edit).clickMenuItem(R.id.action_delete);
		assertTrue(edit.isFinishing());
		backToMain();
		// Deleting row 2 leaves four rows, and Gas moves up into that position.
		assertEquals(4, rows());
		assertEquals("Gas", text(row(2), R.id.textView));

		TaskAddActivity add = clickMenu(R.id.action_add, TaskAddActivity.class);
		type(add, R.id.editText1, "Bank");
		click(add, R.id.button);
		backToMain();
		// Bank is added after a deletion and lands at index 4; deleting it brings the count back
		// to four, so the delete removes only that task.
		shadowOf(edit(4, TaskAddActivity.class)).clickMenuItem(R.id.action_delete);
		backToMain();
		assertEquals(4, rows());
	}
}
