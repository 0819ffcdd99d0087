/*
 * Keeps the digit-image widget redrawn by a started service for as long as an instance exists.
 * onUpdate starts the service, and its onStartCommand redraws at once. onCreate registers a
 * receiver for minute ticks and for time and time-zone changes, and each of these redraws every
 * instance of this provider with one shared RemoteViews. onDisabled stops the service, and
 * onDestroy then unregisters the receiver.
 */
package com.almero.app.lockscreenclockwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

/**
 * Unique digital widget provider: the time drawn as digit images. As with the analog widget, an
 * update starts the service, which redraws the digits on every time tick until the last widget is
 * removed.
 */
public class UniqueDigitalAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		context.stopService(new Intent(context, UniqueDigitalAppWidgetService.class));
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Starting a service that is already running only calls onStartCommand again. Repeated
		// updates therefore redraw without registering a second receiver.
		context.startService(new Intent(context, UniqueDigitalAppWidgetService.class));
	}

	public static final class UniqueDigitalAppWidgetService extends Service {
		/**
		 * Shared by every service instance and built once in the static block.
		 */
		private static final IntentFilter sIntentFilter;
		static {
			sIntentFilter = new IntentFilter();
			sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
			// ACTION_TIME_TICK arrives each minute and is delivered only to receivers registered
			// in code, so the receiver is registered here in onCreate.
			sIntentFilter.addAction(Intent.ACTION_TIME_TICK);
		}

		private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updateClock();
			}
		};

		@Override
		public void onCreate() {
			super.onCreate();
			registerReceiver(mTimeChangedReceiver, sIntentFilter);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			unregisterReceiver(mTimeChangedReceiver);
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			super.onStartCommand(intent, flags, startId);
			updateClock();
			// START_STICKY asks the system to recreate the service if it is killed. onStartCommand
			// then runs again, possibly with a null intent, which this method does not read.
			return START_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			// Only started, never bound.
			return null;
		}

		/**
		 * A fresh RemoteViews each time replaces the whole layout for every instance id, so
		 * nothing from an earlier draw carries over.
		 */
		final void updateClock() {
			RemoteViews views = new RemoteViews(getPackageName(), R.layout.uniquedigital_appwidget);
			WidgetUtils.uniqueClockUpdate(this, views);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, UniqueDigitalAppWidgetProvider.class)), views);
		}
	}
}
