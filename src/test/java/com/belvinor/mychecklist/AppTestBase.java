package com.belvinor.mychecklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the app as a user would: the main screen, its drawer and lists, and the screens it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final int URGENT = Color.parseColor("#26A694");
	static final int IMPORTANT = Color.parseColor("#73B6B0");

	ActivityController<MainActivity> main;

	@Before
	public void newProcess() {
		// static, so it would outlive the previous test's activity
		MainActivity.selectedPosition = 0;
	}

	MainActivity startMain(int drawerPosition) {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		if (drawerPosition != 0) {
			pick(drawerPosition);
		}
		return main.get();
	}

	/** Picks a list in the drawer. */
	void pick(int drawerPosition) {
		ListView drawer = main.get().findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getAdapter().getView(drawerPosition, null, drawer), drawerPosition, drawerPosition);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's slide run to its end: Robolectric draws no frames by itself. */
	static void settle(Activity activity) {
		View root = activity.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			root.draw(frame);
		}
	}

	/** Back from another screen: the shown fragment reloads its list. */
	void backToMain() {
		main.pause().resume();
	}

	/** Clicks a menu item of the main screen and starts the screen that it asks for. */
	<T extends Activity> T clickMenu(int itemId, Class<T> screen) {
		shadowOf(main.get()).clickMenuItem(itemId);
		return startNext(screen);
	}

	/** Starts the activity that the app asked for last, with the app's own intent. */
	static <T extends Activity> T startNext(Class<T> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks a row's image and starts the edit screen that it asks for. */
	<T extends Activity> T edit(int position, Class<T> screen) {
		row(position).findViewById(R.id.imageView).performClick();
		return startNext(screen);
	}

	ListView list() {
		return main.get().findViewById(R.id.listview);
	}

	int rows() {
		return list().getAdapter().getCount();
	}

	View row(int position) {
		ListView list = list();
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static CheckBox box(View view, int id) {
		return view.findViewById(id);
	}

	static int colour(View row) {
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	String title() {
		return text(main.get(), R.id.textView);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The options menu that the action bar shows. */
	static Menu menu(Activity activity) {
		idle();
		return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
