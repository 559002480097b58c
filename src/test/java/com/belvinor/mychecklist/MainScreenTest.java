/*
 * Robolectric tests of the launch path and the main screen: the splash screen handing over to
 * MainActivity, the seeded Things and Task lists, the drawer switching between three fragments,
 * and the drawer toggle resetting the action bar title. Each test starts MainActivity through
 * AppTestBase.startMain and reads the shown list and title through its helpers.
 */
package com.belvinor.mychecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belvinor.mychecklist.task.TaskFragment;
import com.belvinor.mychecklist.things.ThingsFragment;
import com.belvinor.mychecklist.travelplan.TravelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

	@Test
	public void splashShowsTheQuoteThenHandsOverToMainActivity() throws Exception {
		FlashScreenActivity splash = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();
		assertEquals(splash.getColor(R.color.background_color_bright_theme),
				((ColorDrawable) splash.findViewById(R.id.flashscreenid1).getBackground()).getColor());
		// Only the end of the quote is compared, so the wording before it can change without
		// failing the test.
		assertTrue(text(splash, R.id.textView1).endsWith("start to be great.\"\n\n- Zig Ziglar."));

		// Real time has to pass for the splash to finish, so this polls every 100 ms and stops as
		// soon as the splash is finishing, or after about 10 seconds; startNext then checks that
		// the intent it started names MainActivity.
		for (int wait = 0; wait < 100 && !splash.isFinishing(); wait++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		startNext(MainActivity.class);
	}

	@Test
	public void firstLaunchSeedsTasksAndThingsOnce() {
		startMain(0);
		// Drawer position 0 shows four seeded rows and position 1 shows five.
		assertEquals(4, rows());
		pick(1);
		assertEquals(5, rows());
		// The activity is destroyed and a new one is started in the same test; the counts staying
		// at 5 and 4, rather than growing, show that the seed rows are not added a second time.
		main.pause().stop().destroy();

		startMain(1);
		assertEquals(5, rows());
		pick(0);
		assertEquals(4, rows());
	}

	@Test
	public void drawerShowsEachListWithItsTitle() {
		MainActivity activity = startMain(0);
		ListView drawer = activity.findViewById(R.id.left_drawer);
		assertEquals(3, drawer.getAdapter().getCount());
		Class<?>[] fragments = {ThingsFragment.class, TaskFragment.class, TravelFragment.class};
		String[] titles = {"Things", "Task", "Travel Plan - Office"};
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
		for (int position = 0; position < 3; position++) {
			// the home button opens the drawer
			shadowOf(activity).clickMenuItem(android.R.id.home);
			// settle runs 20 frames of 50 ms each, one second of simulated time, so the drawer's
			// slide has ended before its open state is read.
			settle(activity);
			assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
			assertEquals(Mydata.options[position], text(drawer.getAdapter().getView(position, null, drawer), R.id.textView1));

			// The entry is clicked by position alone, with no row view.
			drawer.performItemClick(null, position, position);
			settle(activity);
			Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content_frame);
			assertEquals(fragments[position], shown.getClass());
			assertEquals(titles[position], title());
			// Picking an entry also closes the drawer.
			assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
		}
	}

	@Test
	public void eachMainActivityOpensAndClosesTheDrawerWithItsOwnToggle() {
		// Two launches in one test: each new MainActivity must reset the title on both opening and
		// closing, so a toggle left behind by the first activity would not be enough.
		for (int launch = 0; launch < 2; launch++) {
			MainActivity activity = startMain(0);
			DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
			// A title set just before each move shows that the toggle's open and close callbacks
			// ran and replaced it.
			activity.getSupportActionBar().setTitle("before open");
			drawerLayout.openDrawer(Gravity.START);
			settle(activity);
			assertEquals("My Checklist", activity.getSupportActionBar().getTitle());

			activity.getSupportActionBar().setTitle("before close");
			drawerLayout.closeDrawer(Gravity.START);
			settle(activity);
			assertEquals("My Checklist", activity.getSupportActionBar().getTitle());
			main.pause().stop().destroy();
		}
	}
}
