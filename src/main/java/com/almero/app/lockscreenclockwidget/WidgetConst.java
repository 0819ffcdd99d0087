/*
 * Holds shared constants: clock and widget type codes, intent action strings and extra keys,
 * preview sizes and ordering codes, alignment codes, device-name flags, and tables of drawable and
 * view ids. Its one method maps a digit to the matching normal or large clock image resource.
 */
package com.almero.app.lockscreenclockwidget;

import android.os.Build;

public class WidgetConst {
	
	/**
	 * These clock codes start at 0, apart from the WIDGET_TYPE values, which start at 1.
	 */
	public final static int UNIQUE_CLOCK = 0 ;
	public final static int DIGITAL_CLOCK = 1;
	
	
	public final static String ACTION_SETTING = "com.almero.app.lockscreenclockwidget.DigitalWidgetSetting.START" ;
	public final static String ANALOGWIDGET_SETTING_CHANGED = "com.almero.app.lockscreenclockwidget.AnalogWidgetSetting.SETTING_CHANGED" ;
	public final static String DIGITALWIDGET_SETTING_CHANGED = "com.almero.app.lockscreenclockwidget.DigitalWidgetSetting.SETTING_CHANGED" ;
	/**
	 * Plain key strings, not full action names like the constants above.
	 */
	public final static String APPWIDGET_OPTION_CHANGED = "appwidget_option_chaned" ;
	public final static String APPWIDGET_OPTION_CHANGED_ID = "appwidget_option_chaned_id" ;
	public final static String APPWIDGET_OPTION_CHANGED_BUNDlE = "appwidget_option_chaned_bundle" ;
	public final static String APPWIDGET_OPTION_CHANGED_RATIO = "appwidget_option_chaned_ratio" ;
	
	public final static String WIDGET_TYPE = "lockscreen_widget_type";
	public final static int WIDGET_TYPE1_DIGITAL = 1;
	public final static int WIDGET_TYPE2_ANALOG = 2;
		
	public final static String MULTIPANEL_ACTION_ROAMING_INFO = "com.android.internal.policy.action.KEYGUARD_ROAMING_INFO";
	public final static String MULTIPANEL_EXTRA_ISROAMING = "isroaming";

	public final static int WIDGET_PREVIEW_LAYOUT_HEIGHT = 197;
	public final static int WIDGET_PREVIEW_LAYOUT_WIDTH = 360;

    /**
     * Each flag is computed once when the class loads and is true when the upper-cased
     * Build.DEVICE ends with its letter, so at most one of the three is true.
     */
    public final static boolean IS_DEVICE_SKT = Build.DEVICE.toUpperCase().endsWith("S");
    public final static boolean IS_DEVICE_KTF = Build.DEVICE.toUpperCase().endsWith("K");
    public final static boolean IS_DEVICE_LGU = Build.DEVICE.toUpperCase().endsWith("L");
    
    
    public final static int WIDGET_FONT = 1;
    public final static int PREVIEW_FONT = 2;
    public final static int WIDGET_ALIGNE_LEFT = 0;
    public final static int WIDGET_ALIGNE_CENTER = 1;
    public final static int WIDGET_ALIGNE_RIGHT = 2;
    
    /**
     * Order codes 0 to 2 give the slots of text, clock and date in the preview.
     */
    public final static int PREVIEW_MAX_TEXT				= 44;
    public final static int PREVIEW_ORDER_TEXT				= 0;
    public final static int PREVIEW_ORDER_CLOCK 			= 1;
    public final static int PREVIEW_ORDER_DATE 				= 2;
    
    public final static int FILL_WIDGET_WIDTH 				= 320;
    public final static int FILL_PREVIEW_WIDTH 				= 350;
    private static final String SYSTEM = "/system/fonts/";
    private static final String SYSTEM_FONT_TIME_BACKGROUND = SYSTEM + "Vega_Gothic.ttf";
    
    
	/**
	 * Indexed by digit 0 to 9, with ten entries in the same order as the large table below.
	 */
	public static int mUniqueDigitalClockImg[] = {
		R.drawable.unique_clock_time_number_00
		,R.drawable.unique_clock_time_1
		,R.drawable.unique_clock_time_number_02
		,R.drawable.unique_clock_time_number_03
		,R.drawable.unique_clock_time_number_04
		,R.drawable.unique_clock_time_number_05
		,R.drawable.unique_clock_time_number_06
		,R.drawable.unique_clock_time_number_07
		,R.drawable.unique_clock_time_number_08
		,R.drawable.unique_clock_time_number_09		
	};
	
	public static int mUniqueDigitalClockLargeImg[] = {
		R.drawable.unique_clock_time_number_00_large
		,R.drawable.unique_clock_time_1_large
		,R.drawable.unique_clock_time_number_02_large
		,R.drawable.unique_clock_time_number_03_large
		,R.drawable.unique_clock_time_number_04_large		
		,R.drawable.unique_clock_time_number_05_large
		,R.drawable.unique_clock_time_number_06_large
		,R.drawable.unique_clock_time_number_07_large
		,R.drawable.unique_clock_time_number_08_large
		,R.drawable.unique_clock_time_number_09_large
	};
	
	/**
	 * This table and mBGColorSetBtnId each hold eight ids whose numeric suffixes line up by index.
	 */
	public static int mBGColorViewId[] = {
		R.id.BgColorView01
		,R.id.BgColorView02
		,R.id.BgColorView03
		,R.id.BgColorView04		
		,R.id.BgColorView05
		,R.id.BgColorView06
		,R.id.BgColorView07
		,R.id.BgColorView08
	};
	
	public static int mBGColorSetBtnId[] = {
		R.id.BgColorSet01
		,R.id.BgColorSet02
		,R.id.BgColorSet03
		,R.id.BgColorSet04		
		,R.id.BgColorSet05
		,R.id.BgColorSet06
		,R.id.BgColorSet07
		,R.id.BgColorSet08
	};

    /**
     * pos must be 0 to 9 or array indexing throws ArrayIndexOutOfBoundsException; for example, pos
     * 3 with isLarge true returns unique_clock_time_number_03_large.
     */
    public static int getUniqueDigitalClockImg( int pos, boolean isLarge ) {
    	int resid;
    	
    	if ( isLarge ) {
    		resid = mUniqueDigitalClockLargeImg[pos];

    	} else {
    		resid = mUniqueDigitalClockImg[pos];

    	}
    	return resid;
    }

}
