/*
 * Robolectric tests of the analog widget's settings screen. Save stores the choices in the
 * "AnalogWidget" preferences and finishes, and the placed widget redraws with them once the
 * broadcast is delivered. Cancel stores nothing, and a recreated screen keeps unsaved choices
 * without storing them. Each test gets a fresh WidgetHost, and choose is given a selector id and
 * an entry index.
 */
package com.almero.app.lockscreenclockwidget;

import static com.almero.app.lockscreenclockwidget.WidgetHost.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalogWidgetSettingTest {
	private final WidgetHost host = new WidgetHost();

	@Test
	public void saveStoresTheChoicesAndThePlacedWidgetRedrawsWithThem() {
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		// The settings screen is opened through the placed widget's own button, as a user would
		// open it.
		Activity screen = host.press(widget, R.id.analog_appwidget_setting_btn).get();
		// Index 0 is Left. The label, the preview's horizontal gravity and, after Save, the stored
		// mAlign of 0 all follow from it.
		choose(screen, R.id.set_analog_widget_align, 0);
		// One click hides the date, which the INVISIBLE date_layout and the stored false below
		// confirm.
		screen.findViewById(R.id.widget_date_toggle).performClick();
		assertEquals("Left", ((TextView) screen.findViewById(R.id.widget_align_string)).getText().toString());
		// The gravity is masked to its horizontal bits, since the preview may also carry vertical
		// gravity.
		assertEquals(Gravity.LEFT, ((LinearLayout) screen.findViewById(R.id.analog_widget_preview)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.date_layout).getVisibility());

		screen.findViewById(R.id.analog_widget_action_button_done).performClick();
		AnalogSettingData stored = new AnalogSettingData();
		stored.readFromSharedPref(host.app);
		assertEquals(0, stored.mAlign);
		assertFalse(stored.mShowDate);
		assertTrue(screen.isFinishing());
		// Delivers what Save sent, so the provider redraws before the widget view is read.
		host.deliver();
		ViewGroup dateSlot = host.view(widget).findViewById(R.id.date_left);
		// With align 0 the left slots are used: clock_left holds one clock, and the date slot's
		// child lacks date_string because the date is off.
		assertEquals(1, ((ViewGroup) host.view(widget).findViewById(R.id.clock_left)).getChildCount());
		assertEquals(null, dateSlot.getChildAt(0).findViewById(R.id.date_string));
	}

	@Test
	public void cancelStoresNothing() {
		// Built directly, without a placed widget, so this test does not depend on the provider.
		Activity screen = Robolectric.buildActivity(AnalogWidgetSetting.class).setup().get();
		choose(screen, R.id.set_analog_widget_align, 2);
		screen.findViewById(R.id.analog_widget_action_button_cancel).performClick();
		assertTrue(screen.isFinishing());
		// An empty file shows that nothing was written, not even defaults.
		assertTrue(host.app.getSharedPreferences("AnalogWidget", 0).getAll().isEmpty());
	}

	@Test
	public void aRecreatedScreenKeepsTheUnsavedChoices() {
		ActivityController<AnalogWidgetSetting> controller = Robolectric.buildActivity(AnalogWidgetSetting.class).setup();
		choose(controller.get(), R.id.set_analog_widget_align, 2);
		controller.get().findViewById(R.id.widget_date_toggle).performClick();
		// recreate rebuilds the activity as on a configuration change. The Right label, its
		// gravity and the hidden date must come back without the file, which stays empty.
		Activity screen = controller.recreate().get();
		assertEquals("Right", ((TextView) screen.findViewById(R.id.widget_align_string)).getText().toString());
		assertEquals(Gravity.RIGHT, ((LinearLayout) screen.findViewById(R.id.analog_widget_preview)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.date_layout).getVisibility());
		assertTrue(host.app.getSharedPreferences("AnalogWidget", 0).getAll().isEmpty());
	}
}
