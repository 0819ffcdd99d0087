/*
 * Holds the analog widget's alignment and date-visibility choice and saves, loads or removes both
 * in the private "AnalogWidget" preferences file. Field initial values equal the read defaults, so
 * reading with nothing stored leaves a fresh instance unchanged.
 */
package com.almero.app.lockscreenclockwidget;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalogSettingData {
	private static final String PREF_ANALOG_ALIGN = "analog_align_";
	private static final String PREF_ANALOG_SHOW_DATE = "analog_show_date_";

	public int mAlign = WidgetConst.WIDGET_ALIGNE_CENTER; //0 : Left , 1 : Center , 2 : Right
	public boolean mShowDate = true;

	AnalogSettingData() {

	}

	public void writeToSharedPref(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences("AnalogWidget", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();

		editor.putInt(PREF_ANALOG_ALIGN, mAlign);
		editor.putBoolean(PREF_ANALOG_SHOW_DATE, mShowDate);
		// apply returns at once and writes to disk in the background; readers in this process see
		// the new values immediately.
		editor.apply();
	}

	public void readFromSharedPref(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences("AnalogWidget", Context.MODE_PRIVATE);
		mAlign = mPrefs.getInt(PREF_ANALOG_ALIGN, WidgetConst.WIDGET_ALIGNE_CENTER);
		mShowDate = mPrefs.getBoolean(PREF_ANALOG_SHOW_DATE, true);
	}

	public void deleteFromSharedPref(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences("AnalogWidget", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();

		editor.remove(PREF_ANALOG_ALIGN);
		editor.remove(PREF_ANALOG_SHOW_DATE);
		// commit blocks until the removal is written, unlike the apply used when saving.
		editor.commit();
	}
}
