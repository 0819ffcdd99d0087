package com.almero.app.lockscreenclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Plays the lock screen for the host example and the tests: places widgets, hands the app's
 * broadcasts to the manifest's receivers, runs the services the app starts and stops, and presses
 * buttons.
 */
class WidgetHost {
	final Application app = RuntimeEnvironment.getApplication();
	final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	int place(Class<? extends AppWidgetProvider> provider, int layout) {
		int id = widgets.createWidget(provider, layout);
		deliver();
		return id;
	}

	View view(int widget) {
		return widgets.getViewFor(widget);
	}

	/** The last widget of its provider removed: the host sends APPWIDGET_DISABLED. */
	void removeLast(int widget) {
		widgets.getAppWidgetProviderFor(widget).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		deliver();
	}

	boolean running(Class<? extends Service> service) {
		return services.containsKey(service.getName());
	}

	void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		deliver();
	}

	/** Runs what the app asked for: queued broadcasts and started or stopped services. */
	void deliver() {
		for (int round = 0; round < 5; round++) {
			idle();
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				String cls = intent.getComponent().getClassName();
				ServiceController<? extends Service> c = services.get(cls);
				if (c == null) {
					c = Robolectric.buildService(load(cls, Service.class), intent).create();
					services.put(cls, c);
				}
				c.withIntent(intent).startCommand(0, 1);
			}
			while ((intent = shadowOf(app).getNextStoppedService()) != null) {
				ServiceController<? extends Service> c = services.remove(intent.getComponent().getClassName());
				if (c != null) {
					c.destroy();
				}
			}
		}
	}

	/** Presses a widget's button and opens the activity that its PendingIntent names. */
	ActivityController<? extends Activity> press(int widget, int button) {
		view(widget).findViewById(button).performClick();
		deliver();
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(load(intent.getComponent().getClassName(), Activity.class), intent).setup();
	}

	/** Opens a row's list dialog and picks an item in it. */
	static AlertDialog choose(Activity a, int row, int item) {
		a.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		idle();
		return dialog;
	}

	/** Drags a DigitalWidgetSetting preview row by its handle and lifts the finger over another row. */
	static void drag(Activity a, int from, int to) {
		ListView list = a.findViewById(R.id.preview_list);
		View handle = list.getChildAt(from).findViewById(R.id.widget_preview_rearrange_handler);
		Rect r = new Rect();
		handle.getDrawingRect(r);
		list.offsetDescendantRectToMyCoords(handle, r);
		View target = list.getChildAt(to);
		touch(list, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(list, MotionEvent.ACTION_UP, r.centerX(), target.getTop() + target.getHeight() / 2);
		idle();
	}

	static void tap(View v, int x, int y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the default time zone so that the wall clock reads h:m, half a minute in. */
	static void clockAt(int h, int m) {
		long day = 24 * 3600;
		long offset = Math.floorMod((h * 60 + m) * 60 + 30 - System.currentTimeMillis() / 1000 + day / 2, day) - day / 2;
		long abs = Math.abs(offset);
		String id = String.format("GMT%s%02d:%02d:%02d", offset < 0 ? "-" : "+", abs / 3600, abs / 60 % 60, abs % 60);
		TimeZone.setDefault(new SimpleTimeZone((int) offset * 1000, id));
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<? extends T> load(String name, Class<T> type) {
		try {
			return (Class<? extends T>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
