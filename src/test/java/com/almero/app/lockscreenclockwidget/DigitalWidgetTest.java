/*
 * Tests the digital widget as the lock screen would host it. The first test places the widget and
 * reads the view drawn from its RemoteViews. It then rewrites the "DigitalWidget" preferences,
 * broadcasts the setting-changed action and checks that the view is redrawn to match. Last, it
 * presses the settings button. The second test checks that the three saved order values pick one
 * of six layouts from WidgetUtils.getRemoteViews.
 */
package com.almero.app.lockscreenclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalWidgetTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own host and its own
	 * map of running services.
	 */
	private final WidgetHost host = new WidgetHost();

	@Test
	public void placedWidgetDrawsTheSavedSettingsAndItsButtonOpensTheSettings() {
		// place also runs deliver, so whatever the provider queues on its first update has already
		// run and the view can be read at once.
		int widget = host.place(DigitalAppWidgetProvider.class, R.layout.digital_appwidget);
		View view = host.view(widget);
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.clock_center)).getChildCount());
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.date_center)).getChildCount());
		// The phrase is a bitmap, so its text is checked through the drawing description
		// Robolectric records. With the defaults it holds the default phrase, drawn centred.
		assertTrue(phrase(view).contains("\"Have a nice day\" CENTER"));

		// commit writes synchronously, so the new values are stored before the broadcast makes the
		// provider read them.
		host.app.getSharedPreferences("DigitalWidget", Context.MODE_PRIVATE).edit()
				.putInt("digital_align_", 0).putBoolean("digital_show_phrase_", false).commit();
		host.broadcast(WidgetConst.DIGITALWIDGET_SETTING_CHANGED);
		// The view is read again after the broadcast so the assertions see the redrawn widget.
		view = host.view(widget);
		assertEquals(0, ((ViewGroup) view.findViewById(R.id.clock_center)).getChildCount());
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.clock_left)).getChildCount());
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.date_left)).getChildCount());
		// With the phrase switched off, a single space is drawn at x 0.0 with left alignment.
		assertTrue(phrase(view).contains("\" \" LEFT at 0.0"));

		assertTrue(host.press(widget, R.id.digital_appwidget_setting_btn).get() instanceof DigitalWidgetSetting);
	}

	@Test
	public void savedOrderPicksTheLayoutOfThatOrder() {
		// Each triple is a permutation of 0, 1 and 2 and pairs with layouts[i] at the same index.
		// Going by the layout names, 0 is the text, 1 the clock and 2 the date, so {1, 0, 2} gives
		// clock, text, date.
		int[][] orders = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
		int[] layouts = {R.layout.digital_appwidget_text_clock_date, R.layout.digital_appwidget_text_date_clock,
				R.layout.digital_appwidget_clock_text_date, R.layout.digital_appwidget_clock_date_text,
				R.layout.digital_appwidget_date_text_clock, R.layout.digital_appwidget_date_clock_text};
		for (int i = 0; i < orders.length; i++) {
			// All three keys are rewritten on every pass, so no value is left over from the
			// previous order.
			host.app.getSharedPreferences("DigitalWidget", Context.MODE_PRIVATE).edit().putInt("digital_order_0", orders[i][0])
					.putInt("digital_order_1", orders[i][1]).putInt("digital_order_2", orders[i][2]).commit();
			assertEquals(layouts[i], WidgetUtils.getRemoteViews(host.app, null).getLayoutId());
		}
	}

	/** What was drawn on the phrase bitmap. */
	private static String phrase(View widget) {
		// The ImageView's drawable is a BitmapDrawable, and the description of its shadow bitmap
		// lists what was drawn on it, including the text and its alignment.
		return shadowOf(((BitmapDrawable) ((ImageView) widget.findViewById(R.id.text)).getDrawable()).getBitmap()).getDescription();
	}
}
