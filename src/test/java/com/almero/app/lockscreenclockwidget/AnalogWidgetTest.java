/*
 * Robolectric tests of the analog widget placed through WidgetHost. They check what the widget
 * shows, how the stored align and date choices pick its layout slots, the switch to a dual-time
 * layout while roaming and back, and the service stopping with the last widget. The store helper
 * writes the preferences and sends the settings-changed broadcast, as Save does. The default time
 * zone is saved when the test object is built and restored after each test.
 */
package com.almero.app.lockscreenclockwidget;

import static com.almero.app.lockscreenclockwidget.WidgetHost.clockAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalogWidgetTest {
	/**
	 * JUnit builds a new instance for each test, so this holds the zone from before the test ran.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final WidgetHost host = new WidgetHost();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void placedWidgetShowsClockDateAndAmPmAndItsButtonOpensTheSettings() {
		// 21:05 is after noon, so ampm reads PM. At 9:05, after a time tick, it reads AM.
		clockAt(21, 5);
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		View view = host.view(widget);
		assertTrue(((ViewGroup) view.findViewById(R.id.clock_center)).getChildAt(0) instanceof AnalogClock);
		assertNotNull(((ViewGroup) view.findViewById(R.id.date_center)).getChildAt(0).findViewById(R.id.date_string));
		assertEquals("PM", ((TextView) view.findViewById(R.id.ampm)).getText().toString());

		clockAt(9, 5);
		// The time tick makes the running service redraw, so the new hour shows without another
		// update.
		host.broadcast(Intent.ACTION_TIME_TICK);
		assertEquals("AM", ((TextView) host.view(widget).findViewById(R.id.ampm)).getText().toString());

		assertTrue(host.press(widget, R.id.analog_appwidget_setting_btn).get() instanceof AnalogWidgetSetting);
	}

	@Test
	public void storedAlignPicksTheSlotsAndAnyOtherValueMeansCenter() {
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		// Each row is {stored align, clock slot, date slot}. 0 is left and 2 is right, and 7,
		// outside 0 to 2, falls back to center.
		int[][] slots = {{0, R.id.clock_left, R.id.date_left}, {2, R.id.clock_right, R.id.date_right}, {7, R.id.clock_center, R.id.date_center}};
		for (int[] slot : slots) {
			store(slot[0], true);
			View view = host.view(widget);
			for (int id : new int[] {R.id.clock_left, R.id.clock_center, R.id.clock_right, R.id.date_left, R.id.date_center, R.id.date_right}) {
				// Exactly the two chosen slots hold one child each, and the other four stay empty.
				boolean filled = id == slot[1] || id == slot[2];
				assertEquals("align " + slot[0], filled ? 1 : 0, ((ViewGroup) view.findViewById(id)).getChildCount());
			}
		}
	}

	@Test
	public void dateOffLeavesTheDateSlotEmptyOfDate() {
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		// Align 1 is center. With the date off, the centre date slot still has a child, but that
		// child lacks date_string.
		store(1, false);
		ViewGroup slot = host.view(widget).findViewById(R.id.date_center);
		assertNull(slot.getChildAt(0).findViewById(R.id.date_string));
	}

	@Test
	public void networkRoamingSwitchesToTheDualTimeLayoutAndBack() {
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		TelephonyManager phone = host.app.getSystemService(TelephonyManager.class);
		// The shadow makes the phone report roaming, and the broadcast then makes the provider
		// read it again.
		shadowOf(phone).setIsNetworkRoaming(true);
		host.broadcast(WidgetConst.MULTIPANEL_ACTION_ROAMING_INFO);
		TextView seoulHour = host.view(widget).findViewById(R.id.seoul_hour);
		// The expected Seoul hour is now, shifted by Seoul's offset minus the local zone's and
		// formatted as a 12-hour hour. For example, 21:05 in UTC plus 9 hours is 6:05, giving "6".
		String expected = android.text.format.DateFormat.format("h",
				System.currentTimeMillis() + TimeZone.getTimeZone("Asia/Seoul").getOffset(System.currentTimeMillis()) - zone.getOffset(System.currentTimeMillis())).toString();
		assertEquals(expected, seoulHour.getText().toString());
		// The dual-time layout replaces the normal one, so clock_center is absent.
		assertNull(host.view(widget).findViewById(R.id.clock_center));

		shadowOf(phone).setIsNetworkRoaming(false);
		host.broadcast(WidgetConst.MULTIPANEL_ACTION_ROAMING_INFO);
		assertNull(host.view(widget).findViewById(R.id.seoul_hour));
		assertNotNull(host.view(widget).findViewById(R.id.clock_center));
	}

	@Test
	public void removingTheLastWidgetStopsTheService() {
		int widget = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		// Placing the widget starts the service through onUpdate.
		assertTrue(host.running(AnalogAppWidgetProvider.AnalogAppWidgetService.class));
		host.removeLast(widget);
		assertFalse(host.running(AnalogAppWidgetProvider.AnalogAppWidgetService.class));
	}

	/** What AnalogWidgetSetting's Save does: store, then tell the provider. */
	private void store(int align, boolean showDate) {
		// commit writes synchronously, so the values are on disk before the broadcast makes the
		// provider read them.
		host.app.getSharedPreferences("AnalogWidget", Context.MODE_PRIVATE).edit()
				.putInt("analog_align_", align).putBoolean("analog_show_date_", showDate).commit();
		host.broadcast(WidgetConst.ANALOGWIDGET_SETTING_CHANGED);
	}
}
