/*
 * Keeps every instance of the analog clock widget redrawn by sending widget lifecycle events,
 * option changes and the settings-changed broadcast to a nested service that rebuilds the
 * RemoteViews. While it is alive, the service listens for time, time-zone, screen and roaming
 * broadcasts, and each of these, like each start command, calls updateClock. updateClock picks
 * either a roaming layout or the normal analog layout and pushes the result to all widget ids of
 * this provider. The normal path rereads alignment and date visibility into the static
 * AnalogSettingData shared by provider and service. Disabling the widget stops the service.
 */
package com.almero.app.lockscreenclockwidget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.Calendar;

public class AnalogAppWidgetProvider extends AppWidgetProvider {
	static final String TAG = "AnalogAppWidgetProvider";

	/**
	 * Static so the provider and the nested service use one holder; it is created in onEnabled or
	 * lazily in updateNormalClock and reread from preferences before each normal redraw.
	 */
	private static AnalogSettingData mSetData;

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// Stopping the service runs its onDestroy, which unregisters the receiver, so time ticks
		// no longer rebuild views once the widget is disabled.
		context.stopService(new Intent(context, AnalogAppWidgetService.class));
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		mSetData = new AnalogSettingData();
		mSetData.readFromSharedPref(context);
		// The first start creates the service, whose onCreate registers the receiver;
		// onStartCommand then draws the widgets once.
		context.startService(new Intent(AnalogAppWidgetService.ACTION_UPDATE, null, context, AnalogAppWidgetService.class));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action != null) {
			Log.e(TAG,"onReceive AnalogWidget Provider!!"+action);
			// The settings screen broadcasts this after Save, so new alignment or date visibility
			// shows at once instead of at the next time tick.
			if(action.equals(WidgetConst.ANALOGWIDGET_SETTING_CHANGED)) {
				context.startService(new Intent(AnalogAppWidgetService.ACTION_UPDATE, null, context, AnalogAppWidgetService.class));
			}
			// Only intents with an action reach the superclass, which dispatches onUpdate,
			// onEnabled and the other callbacks; an intent without an action is dropped.
			super.onReceive(context, intent);
		}

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		context.startService(new Intent(AnalogAppWidgetService.ACTION_UPDATE, null, context, AnalogAppWidgetService.class));
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		context.startService(new Intent(AnalogAppWidgetService.ACTION_UPDATE, null, context, AnalogAppWidgetService.class));
	}

	public static final class AnalogAppWidgetService extends Service {
		static final String ACTION_UPDATE = "AnalogAppWidgetService.action.UPDATE";

		/**
		 * ACTION_TIME_TICK, sent once a minute, is only delivered to receivers registered in code,
		 * as this filter is in onCreate.
		 */
		private static final IntentFilter sIntentFilter;
		static {
			sIntentFilter = new IntentFilter();
			sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
			sIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
			sIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			sIntentFilter.addAction(Intent.ACTION_TIME_TICK);
			sIntentFilter.addAction(WidgetConst.MULTIPANEL_ACTION_ROAMING_INFO);
		}

		private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if(action != null){
					Log.e(TAG,"OnUpdate AnalogWidget Service!!1"+action);
					updateClock ();
				}
			}
		};

		@Override
		public void onCreate() {
			super.onCreate();
			// Paired with unregisterReceiver in onDestroy; both must use the same receiver
			// instance or unregistering fails.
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
			// START_STICKY lets the system recreate the service after it is killed; onCreate then
			// registers the receiver again and onStartCommand redraws, and the intent, possibly
			// null, is never read.
			return START_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		private void updateNormalClock(RemoteViews views){
			RemoteViews view_date;

			// The holder is null if onEnabled has not run in this process, so it is created here;
			// rereading every time makes saved settings take effect.
			if(mSetData==null)
				mSetData = new AnalogSettingData();
			mSetData.readFromSharedPref(getApplicationContext());
			if(mSetData.mShowDate == true){
				view_date = new RemoteViews(getPackageName(), R.layout.digital_widget_date);
			}else{
				view_date = new RemoteViews(getPackageName(), R.layout.digital_widget_date_off);
			}
			RemoteViews view_clock  = new RemoteViews(getPackageName(), R.layout.analog_widget_clock);

			// All six slots are cleared before one pair is added, otherwise views from an earlier
			// alignment would remain and the clock would appear twice.
			views.removeAllViews(R.id.date_left);
			views.removeAllViews(R.id.date_center);
			views.removeAllViews(R.id.date_right);
			views.removeAllViews(R.id.clock_left);
			views.removeAllViews(R.id.clock_center);
			views.removeAllViews(R.id.clock_right);

			// Any other stored value falls back to center.
			switch(mSetData.mAlign) {
				case WidgetConst.WIDGET_ALIGNE_LEFT :
					views.addView(R.id.clock_left, view_clock);
					views.addView(R.id.date_left, view_date);
					break;
				case WidgetConst.WIDGET_ALIGNE_CENTER :
					views.addView(R.id.clock_center, view_clock);
					views.addView(R.id.date_center, view_date);
					break;
				case WidgetConst.WIDGET_ALIGNE_RIGHT :
					views.addView(R.id.clock_right, view_clock);
					views.addView(R.id.date_right, view_date);
					break;
				default:
					views.addView(R.id.clock_center, view_clock);
					views.addView(R.id.date_center, view_date);
					break;
			}

			view_date.setTextViewTextSize(R.id.date_string, TypedValue.COMPLEX_UNIT_DIP, 16);

			Calendar today = Calendar.getInstance();
			// AM_PM of the current time picks the label; for example 13:05 gives PM.
			boolean isAm = today.get(Calendar.AM_PM) == Calendar.AM;
			views.setTextViewText(R.id.ampm, isAm?"AM":"PM");

			PendingIntent intent = WidgetUtils.getSettingIntent(getApplicationContext(), WidgetConst.WIDGET_TYPE2_ANALOG);
			views.setOnClickPendingIntent(R.id.analog_appwidget_setting_btn, intent);
			ComponentName widget = new ComponentName(this, AnalogAppWidgetProvider.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(manager.getAppWidgetIds(widget), views);

		}
		final void updateClock() {
			RemoteViews views;
			// When roaming, a dual-time layout filled by WidgetUtils replaces the analog clock
			// entirely.
			if(WidgetUtils.isRoaming(this)){
				views = new RemoteViews(getPackageName(), R.layout.digital_dual_widget_time);
				WidgetUtils.roamingWidgetUpdate(this, views, false);
			}else{
				views = new RemoteViews(getPackageName(), R.layout.analog_appwidget);
				updateNormalClock(views);
			}

			ComponentName widget = new ComponentName(this, AnalogAppWidgetProvider.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(manager.getAppWidgetIds(widget), views);
		}

	}
}
