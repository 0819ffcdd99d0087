package com.almero.app.lockscreenclockwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * Digital widget provider. The clock and date are TextClocks that keep themselves current, so the
 * widget is only redrawn on update, on options change and when DigitalWidgetSetting saves.
 */
public class DigitalAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("" + action);
		// The setting button sends this broadcast; it opens the settings screen.
		if (WidgetConst.ACTION_SETTING.equals(action)) {
			Intent setting = new Intent(context, DigitalWidgetSetting.class);
			setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(setting);
		} else if (WidgetConst.DIGITALWIDGET_SETTING_CHANGED.equals(action)) {
			updateClock(context);
		}
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		updateClock(context);
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		updateClock(context);
	}

	private void updateClock(Context context) {
		DigitalSettingData setData = new DigitalSettingData();
		RemoteViews views = WidgetUtils.getRemoteViews(context, setData);
		WidgetUtils.normalClockUpdate(context, views, setData);
		views.setOnClickPendingIntent(R.id.digital_appwidget_setting_btn, WidgetUtils.getSettingIntent(context, WidgetConst.WIDGET_TYPE1_DIGITAL));

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, DigitalAppWidgetProvider.class)), views);
	}
}
