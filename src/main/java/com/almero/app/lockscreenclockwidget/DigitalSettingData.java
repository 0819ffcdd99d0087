/*
 * Holds the digital widget's options in public fields and copies them to and from the private
 * "DigitalWidget" SharedPreferences file. A new instance carries the field defaults until
 * readFromSharedPref overwrites every field with the stored value or the matching default.
 * writeToSharedPref stores every field, so the file is what the settings screen and any later
 * reader share.
 */
package com.almero.app.lockscreenclockwidget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Digital widget options, kept in the "DigitalWidget" preferences file.
 */
public class DigitalSettingData {
	/**
	 * Key names end in an underscore. The order key gets its slot index appended, giving
	 * digital_order_0, digital_order_1 and digital_order_2.
	 */
	private static final String PREF_DIGITAL_ALIGN = "digital_align_";
	private static final String PREF_DIGITAL_PHRASE = "digital_phrase_";
	private static final String PREF_DIGITAL_SHOW_PHRASE = "digital_show_phrase_";
	private static final String PREF_DIGITAL_PHRASE_COLOR = "digital_phrase_color_";
	private static final String PREF_DIGITAL_PHRASE_COLOR_INDEX = "digital_phrase_color_index_";
	private static final String PREF_DIGITAL_PHRASE_FONT = "digital_phrase_font_";
	private static final String PREF_DIGITAL_FONT_INDEX = "digital_font_index_";
	private static final String PREF_DIGITAL_ORDER = "digital_order_";

	public int mAlign = WidgetConst.WIDGET_ALIGNE_CENTER; //0 : Left , 1 : Center , 2 : Right
	/**
	 * Null until readFromSharedPref, which falls back to the widget_phrase_default string
	 * resource.
	 */
	public String mPhrase;
	public boolean mShowPhrase = true;
	/** White, index 1 of DigitalWidgetSetting's colour table; index -1 is a picker colour. */
	public int mPhraseColor = 0xFFFFFFFF;
	public int mPhraseColorIndex = 1;
	/** A null font path keeps the default typeface. */
	public String mPhraseFont;
	public int mFontIndex = 0;
	/** Rows from top to bottom: 0 phrase, 1 clock, 2 date. */
	public int mOrderArray[] = {0, 1, 2};

	/**
	 * Package-private. A new instance holds the defaults above, not stored values, until
	 * readFromSharedPref is called.
	 */
	DigitalSettingData() {

	}

	/**
	 * Every field is written, including null strings. Android's editor treats a null putString as
	 * removing the key, so a null mPhrase reads back as the default phrase resource, not as null.
	 */
	public void writeToSharedPref(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences("DigitalWidget", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();

		editor.putInt(PREF_DIGITAL_ALIGN, mAlign);
		editor.putString(PREF_DIGITAL_PHRASE, mPhrase);
		editor.putBoolean(PREF_DIGITAL_SHOW_PHRASE, mShowPhrase);
		editor.putInt(PREF_DIGITAL_PHRASE_COLOR, mPhraseColor);
		editor.putInt(PREF_DIGITAL_PHRASE_COLOR_INDEX, mPhraseColorIndex);
		editor.putString(PREF_DIGITAL_PHRASE_FONT, mPhraseFont);
		editor.putInt(PREF_DIGITAL_FONT_INDEX, mFontIndex);
		for (int i = 0; i < mOrderArray.length; i++) {
			editor.putInt(PREF_DIGITAL_ORDER + i, mOrderArray[i]);
		}
		// apply updates the in-memory preferences at once and writes the file in the background,
		// so a read right after this sees the new values.
		editor.apply();
	}

	/**
	 * Each default matches the field's initial value except mPhrase, which becomes the resource
	 * string. The order array is filled in place with the slot index i as each default, so a file
	 * with no order keys gives {0, 1, 2}.
	 */
	public void readFromSharedPref(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences("DigitalWidget", Context.MODE_PRIVATE);
		mAlign = mPrefs.getInt(PREF_DIGITAL_ALIGN, WidgetConst.WIDGET_ALIGNE_CENTER);
		mPhrase = mPrefs.getString(PREF_DIGITAL_PHRASE, context.getString(R.string.widget_phrase_default));
		mShowPhrase = mPrefs.getBoolean(PREF_DIGITAL_SHOW_PHRASE, true);
		mPhraseColor = mPrefs.getInt(PREF_DIGITAL_PHRASE_COLOR, 0xFFFFFFFF);
		mPhraseColorIndex = mPrefs.getInt(PREF_DIGITAL_PHRASE_COLOR_INDEX, 1);
		mPhraseFont = mPrefs.getString(PREF_DIGITAL_PHRASE_FONT, null);
		mFontIndex = mPrefs.getInt(PREF_DIGITAL_FONT_INDEX, 0);
		for (int i = 0; i < mOrderArray.length; i++) {
			mOrderArray[i] = mPrefs.getInt(PREF_DIGITAL_ORDER + i, i);
		}
	}
}
