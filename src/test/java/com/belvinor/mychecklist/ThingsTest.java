/*
 * Tests the Things list at drawer position 0: its three flag boxes per row, priority colours,
 * adding through ThingsAddActivity, updating or deleting a thing from its row image, and the
 * camera button that opens ScanDocumentActivity. Saved changes are read after backToMain, which
 * makes the shown fragment reload its list; addThing adds one thing through the add screen.
 */
package com.belvinor.mychecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.belvinor.mychecklist.things.ThingsAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ThingsTest extends AppTestBase {

	@Test
	public void tickingABoxSavesItAndPriorityColoursTheRow() {
		startMain(0);
		assertEquals("Birth Certificate", text(row(0), R.id.textView));
		assertTrue(box(row(0), R.id.checkBox1).isChecked());
		assertTrue(box(row(1), R.id.checkBox2).isChecked());
		assertTrue(box(row(2), R.id.checkBox3).isChecked());
		assertEquals(URGENT, colour(row(1)));
		assertEquals(IMPORTANT, colour(row(2)));

		// The Aadhar row's view is fetched once and both of its clicks go to that view; the checks
		// after the reload read a freshly built row.
		View aadhar = row(3);
		box(aadhar, R.id.checkBox1).performClick();
		box(aadhar, R.id.checkBox3).performClick();
		box(row(0), R.id.checkBox1).performClick();
		backToMain();
		assertTrue(box(row(3), R.id.checkBox1).isChecked());
		// checkBox2 was not clicked and stays unticked, so a click saves only its own box.
		assertFalse(box(row(3), R.id.checkBox2).isChecked());
		assertTrue(box(row(3), R.id.checkBox3).isChecked());
		assertFalse(box(row(0), R.id.checkBox1).isChecked());
	}

	@Test
	public void addSavesAThingAndAnEmptyNameSavesNothing() {
		startMain(0);
		ThingsAddActivity add = clickMenu(R.id.action_add, ThingsAddActivity.class);
		assertNull(menu(add).findItem(R.id.action_delete));
		click(add, R.id.button);
		assertEquals("Things empty.", toast());
		assertTrue(add.isFinishing());
		backToMain();
		// The empty add saved nothing, so the four seeded rows remain.
		assertEquals(4, rows());

		addThing("Visa", R.id.checkBox2, R.id.radioButton);
		// Passing 0 skips a click: Ration Card gets only checkBox1 and no priority radio, and is
		// then shown in the IMPORTANT colour. Only the latest toast is kept, so the check below
		// sees this second add.
		addThing("Ration Card", R.id.checkBox1, 0);
		assertEquals("New Things added.", toast());
		backToMain();
		assertEquals(6, rows());
		View visa = row(4);
		assertEquals("Visa", text(visa, R.id.textView));
		assertTrue(box(visa, R.id.checkBox2).isChecked());
		assertFalse(box(visa, R.id.checkBox1).isChecked());
		// Visa was saved with radioButton and is shown in the URGENT colour.
		assertEquals(URGENT, colour(visa));
		assertEquals("Ration Card", text(row(5), R.id.textView));
		assertEquals(IMPORTANT, colour(row(5)));
	}

	@Test
	public void rowImageOpensTheThingToUpdateOrDelete() {
		startMain(0);
		// Row 1 is the seeded PanCard, saved with checkBox2 and radioButton.
		ThingsAddActivity edit = edit(1, ThingsAddActivity.class);
		assertEquals("Update things details", text(edit, R.id.textView));
		assertEquals("Update", text(edit, R.id.button));
		assertEquals("PanCard", text(edit, R.id.editText1));
		assertTrue(box(edit.getWindow().getDecorView(), R.id.checkBox2).isChecked());
		assertTrue(((RadioButton) edit.findViewById(R.id.radioButton)).isChecked());
		assertNotNull(menu(edit).findItem(R.id.action_delete));
		type(edit, R.id.editText1, "PAN");
		click(edit, R.id.radioButton2);
		click(edit, R.id.button);
		assertEquals("Things updated.", toast());
		backToMain();
		assertEquals("PAN", text(row(1), R.id.textView));
		// Switching to radioButton2 changes the row to the IMPORTANT colour.
		assertEquals(IMPORTANT, colour(row(1)));

		edit = edit(1, ThingsAddActivity.class);
		shadowOf(edit).clickMenuItem(R.id.action_delete);
		assertTrue(edit.isFinishing());
		backToMain();
		// Deleting row 1 leaves three rows, and Passport moves up from index 2.
		assertEquals(3, rows());
		assertEquals("Passport", text(row(1), R.id.textView));
	}

	@Test
	public void aThingAddedAfterADeletionIsEditedAndDeletedAlone() {
		// After PanCard at row 1 is deleted, the new Visa is added at index 3 and then ticked,
		// renamed and deleted; AadharCard, now at index 2, must keep its box unticked, so none of
		// these changes reach another row.
		startMain(0);
		shadowOf(edit(1, ThingsAddActivity.class)).clickMenuItem(R.id.action_delete);
		addThing("Visa", 0, 0);
		backToMain();
		assertEquals("Visa", text(row(3), R.id.textView));

		box(row(3), R.id.checkBox3).performClick();
		ThingsAddActivity edit = edit(3, ThingsAddActivity.class);
		type(edit, R.id.editText1, "Visa copy");
		click(edit, R.id.button);
		backToMain();
		shadowOf(edit(3, ThingsAddActivity.class)).clickMenuItem(R.id.action_delete);
		backToMain();
		assertEquals(3, rows());
		View aadhar = row(2);
		assertEquals("AadharCard", text(aadhar, R.id.textView));
		assertFalse(box(aadhar, R.id.checkBox3).isChecked());
	}

	@Test
	public void cameraButtonScansADocumentAndShowsThePicture() {
		startMain(0);
		ThingsAddActivity add = clickMenu(R.id.action_add, ThingsAddActivity.class);
		click(add, R.id.imageButton);
		ScanDocumentActivity scan = startNext(ScanDocumentActivity.class);
		// ScanDocumentActivity asks for its own result as soon as it is created, so that request
		// is read from the scan screen and not from the add screen.
		ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());

		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// ScanDocumentActivity reads the bitmap from the "data" extra of a RESULT_OK reply;
		// assertSame shows that the very bitmap object is the one displayed.
		shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		ImageView shown = scan.findViewById(R.id.imageView);
		assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	/**
	 * flag and priority are view ids to click in that order, and 0 means no click; the add screen
	 * must close after saving.
	 */
	private void addThing(String name, int flag, int priority) {
		ThingsAddActivity add = clickMenu(R.id.action_add, ThingsAddActivity.class);
		type(add, R.id.editText1, name);
		for (int id : new int[] {flag, priority}) {
			if (id != 0) {
				click(add, id);
			}
		}
		click(add, R.id.button);
		assertTrue(add.isFinishing());
	}
}
