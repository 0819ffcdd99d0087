/*
 * Tests the unique digital widget, which shows the time as four digit images. Its provider's
 * service redraws them on each minute tick. assertDigits checks which of the two clock layouts is
 * visible and which drawable resource each digit shows, with -1 standing for a hidden first digit.
 * The wall clock is moved through WidgetHost.clockAt, which changes the default time zone, so the
 * zone is restored after each test.
 */
package com.almero.app.lockscreenclockwidget;

import static com.almero.app.lockscreenclockwidget.WidgetHost.clockAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniqueDigitalWidgetTest {
	/**
	 * The zone is captured when the instance is built, before clockAt changes the default zone for
	 * the whole process.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final WidgetHost host = new WidgetHost();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void placedWidgetShowsTheTimeAndFollowsTheMinute() {
		clockAt(9, 5);
		int widget = host.place(UniqueDigitalAppWidgetProvider.class, R.layout.uniquedigital_appwidget);
		// 9:05 shows in the large layout with the first hour digit hidden.
		assertDigits(widget, true, -1, 9, 0, 5);
		clockAt(9, 6);
		host.broadcast(Intent.ACTION_TIME_TICK);
		assertDigits(widget, true, -1, 9, 0, 6);
		host.removeLast(widget);
		// Removing the last widget sends APPWIDGET_DISABLED, and the widget's service is expected
		// to be stopped afterwards.
		assertFalse(host.running(UniqueDigitalAppWidgetProvider.UniqueDigitalAppWidgetService.class));
	}

	@Test
	public void hoursFromTwentyUseTheNormalLayoutAndOthersTheLargeOne() {
		int widget = host.place(UniqueDigitalAppWidgetProvider.class, R.layout.uniquedigital_appwidget);
		Settings.System.putString(host.app.getContentResolver(), Settings.System.TIME_12_24, "24");
		clockAt(21, 5);
		host.broadcast(Intent.ACTION_TIME_TICK);
		// In 24-hour mode, 21:05 has a two-digit hour and shows in the normal layout.
		assertDigits(widget, false, 2, 1, 0, 5);

		Settings.System.putString(host.app.getContentResolver(), Settings.System.TIME_12_24, "12");
		host.broadcast(Intent.ACTION_TIME_TICK);
		// Switching to 12-hour mode at the same moment gives 9:05 in the large layout again. 12:30
		// also uses the large layout, with both hour digits shown.
		assertDigits(widget, true, -1, 9, 0, 5);
		clockAt(12, 30);
		host.broadcast(Intent.ACTION_TIME_TICK);
		assertDigits(widget, true, 1, 2, 3, 0);
	}

	/** The layout shown and its four digits; -1 is a hidden first digit. */
	private void assertDigits(int widget, boolean large, int h1, int h2, int m1, int m2) {
		View view = host.view(widget);
		// Exactly one of the two clock layouts is visible, and the other is GONE.
		assertEquals(large ? View.VISIBLE : View.GONE, view.findViewById(R.id.clock_layout_large).getVisibility());
		assertEquals(large ? View.GONE : View.VISIBLE, view.findViewById(R.id.clock_layout).getVisibility());
		int[] ids = large ? new int[] {R.id.h1_large, R.id.h2_large, R.id.m1_large, R.id.m2_large} : new int[] {R.id.h1, R.id.h2, R.id.m1, R.id.m2};
		int[] digits = {h1, h2, m1, m2};
		for (int i = 0; i < 4; i++) {
			ImageView image = view.findViewById(ids[i]);
			if (digits[i] < 0) {
				assertEquals(View.GONE, image.getVisibility());
			} else {
				assertTrue(image.getVisibility() == View.VISIBLE);
				// Each visible digit must show the drawable that
				// WidgetConst.getUniqueDigitalClockImg gives for that digit and layout size,
				// matched by the resource id recorded on its shadow.
				assertEquals(WidgetConst.getUniqueDigitalClockImg(digits[i], large), shadowOf(image.getDrawable()).getCreatedFromResId());
			}
		}
	}
}
