/*
 * Static helpers that lay out and fill lock-screen clock widgets through RemoteViews.
 * getRemoteViews picks a digital layout from the stored element order. normalClockUpdate then
 * places clock and date views in alignment slots and draws the phrase into a bitmap with
 * buildUpdate, while uniqueClockUpdate sets one digit image per hour and minute position.
 * isRoaming checks network roaming and, for two carriers, a carrier system setting;
 * roamingWidgetUpdate writes a second clock showing Seoul time with a current-location label. The
 * remaining helpers scale by widget height, convert dip to pixels, build setting and clock-app
 * PendingIntents and clear view trees, and no method keeps mutable state between calls.
 */
package com.almero.app.lockscreenclockwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WidgetUtils {
	static final String TAG = "WidgetUtils";
    public static void setClockSize(Context c, RemoteViews views, float scale){
    }
    
	/**
	 * Returns the widget's minimum height divided by the default digital height, both in dp,
	 * capped at 1 so the clock only shrinks. For example, if the default resource came to 100 dp,
	 * a 60 dp minimum gives 0.6 and a 150 dp minimum gives 1.5, which is capped to 1.
	 */
	public static float getScaleRatio(Context c, Bundle newOptions, int appWidgetId) {
		float ratio = 1;
        AppWidgetManager awm = AppWidgetManager.getInstance(c);
        // Callers may pass null to make the method read the options already stored for this widget
        // id; if those are also null, the ratio stays 1.
        if (newOptions == null)
            newOptions = awm.getAppWidgetOptions(appWidgetId);
        if (newOptions != null) {
                Resources r = c.getResources();
                // The dimension resource is returned in pixels, so dividing by density converts it
                // back to dp, the unit of OPTION_APPWIDGET_MIN_HEIGHT.
                float height = r.getDimension(R.dimen.def_digital_widget_height) / r.getDisplayMetrics().density;
                // A missing or zero minimum height leaves the ratio at 1 instead of scaling the
                // clock down to nothing.
                if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) != 0) {
                    ratio = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) / height;                    
                    Log.d("getScaleRatio :: OPTION_APPWIDGET_MIN_HEIGHT = "+newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) );
                    Log.d("getScaleRatio :: ratio = "+ratio);
                    if(ratio > 1){
                        ratio = 1;
                    }                    
                }
       }
            
        return ratio;
	}
	
	/**
	 * The digital type gives a broadcast and the analog type an activity intent; any other type
	 * returns null.
	 */
	public static PendingIntent getSettingIntent(Context c, int type){
		Intent mSettingIntent;
		PendingIntent mPendingIntent = null;
		if(type == WidgetConst.WIDGET_TYPE1_DIGITAL){	
			mSettingIntent = new Intent(WidgetConst.ACTION_SETTING);
			// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one broadcast
			// PendingIntent and replace its extras rather than creating new ones.
			mPendingIntent =  PendingIntent.getBroadcast(c, 0, mSettingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}else if(type == WidgetConst.WIDGET_TYPE2_ANALOG){
			mSettingIntent = new Intent(c, AnalogWidgetSetting.class);
			// NEW_TASK is required to start an activity from a non-activity context, and
			// CLEAR_TASK makes the settings screen open in a fresh task each time.
			mSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mPendingIntent = PendingIntent.getActivity(c, 0, mSettingIntent, 0);
		}     				
		return mPendingIntent;
	}
	
    public static int convertDiptoPix(Context c, float Size){
        // applyDimension multiplies by the display density, and the cast truncates; 14 dip at
        // density 1.5 gives 21 px, and 15 dip at 1.33 gives 19 px.
        int value= (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Size,
                c.getResources().getDisplayMetrics());
        return value;
    }
    

    public static boolean isLocaleKorean(){
    	// Only the exact default locale "ko_KR" counts; a bare "ko" or another Korean variant
    	// returns false.
    	if(Locale.getDefault().toString().equals("ko_KR"))
    		return true;
    	else
    		return false;
    }
    
    public static boolean is24HourFormat(Context c){    	
        return DateFormat.is24HourFormat(c);
    }
    
    /**
     * Same result as convertDiptoPix for whole-dip inputs: density times input, truncated toward
     * zero.
     */
    public static int getPxFromDip(Context context ,  int input) {
		int pixelValue;

		float scale;

		scale = context.getResources().getDisplayMetrics().density;

		pixelValue = (int) (input * scale);
		return pixelValue;
	}
    
	/**
	 * Walks the tree depth-first, dropping background and image drawables and detaching children
	 * so the views no longer hold references to their bitmaps.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null)
			return;
		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView rejects removeAllViews with an exception, so its children are only
			// cleared, not detached.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}

		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
    
    /**
     * Renders the phrase into a bitmap FILL_WIDGET_WIDTH dip wide for WIDGET_FONT and
     * FILL_PREVIEW_WIDTH dip otherwise.
     * mFontSize is in dip. A null font path keeps the default typeface.
     */
    public static Bitmap buildUpdate(Context context, String mPhrase, String mPhrase_font, int mFontSize, int mColor, Paint.Align mAlign, int widgetType) {
    	// font_size가 dip 값으로 들어옴. 이를 px로 바꾸고.
    	int mFontSizePX = convertDiptoPix(context, mFontSize);
    	// Bitmap width in pixels: the widget width for WIDGET_FONT, the preview width for any
    	// other type.
    	int parent_width;
    	if(widgetType == WidgetConst.WIDGET_FONT)
    	    parent_width = convertDiptoPix(context, WidgetConst.FILL_WIDGET_WIDTH);
    	else {
    		parent_width = convertDiptoPix(context, WidgetConst.FILL_PREVIEW_WIDTH);
    	}
    	// 텍스트 설정
    	int text_height;
    	// The bitmap is a third taller than the font size to fit descenders below the baseline; a
    	// 20 px font gives 26 px (26.67 truncated).
    	text_height = (int) (mFontSizePX / 0.75);

        Paint paint = new Paint();
        Typeface tf;
        
        Bitmap myBitmap = Bitmap.createBitmap(parent_width, text_height, Bitmap.Config.ARGB_8888);

        Canvas myCanvas = new Canvas(myBitmap);
        // Frees cached text layouts before drawing, which matters when the font file changes
        // between calls.
        Canvas.freeTextLayoutCaches();
        if(mPhrase_font != null) {
        	tf = Typeface.createFromFile(mPhrase_font);
        	paint.setTypeface(tf);
        }
        paint.setAntiAlias(true);
          
        paint.setTextSize(mFontSizePX);
        
        // Each branch draws the phrase twice at the same baseline, y = font size in px. First
        // comes a translucent gray 1 px stroke as an outline, then a fill in the user's color with
        // a drop shadow. Setting the shadow only after the stroke keeps the outline unshadowed.
        if(mAlign == Paint.Align.LEFT)
        {
	         paint.setTextAlign(Paint.Align.LEFT);
	         paint.setColor(Color.parseColor("#b08C8C8C"));
	         paint.setStyle(Paint.Style.STROKE);
	         paint.setStrokeWidth(1f);
	         // LEFT anchors text at x = 0, CENTER at half the width and RIGHT at the full width,
	         // so the text stays inside the bitmap for each alignment.
	         myCanvas.drawText(mPhrase, 0f, mFontSizePX, paint);
	         paint.setStyle(Paint.Style.FILL);
	         paint.setColor(mColor);
	         paint.setShadowLayer(3, 1, 1, Color.parseColor("#FF000000"));
	         myCanvas.drawText(mPhrase, 0f, mFontSizePX, paint);
        }
        else if(mAlign == Paint.Align.CENTER)
        {
	         paint.setTextAlign(Paint.Align.CENTER);
	         paint.setColor(Color.parseColor("#b08C8C8C"));
	         paint.setStyle(Paint.Style.STROKE);
	         paint.setStrokeWidth(1f);
	         myCanvas.drawText(mPhrase, parent_width/2, mFontSizePX, paint);
	         paint.setStyle(Paint.Style.FILL);
	         paint.setColor(mColor);
	         paint.setShadowLayer(3, 1, 1, Color.parseColor("#FF000000"));
	         myCanvas.drawText(mPhrase, parent_width/2, mFontSizePX, paint);
        }
        else
        {
	         // Every alignment other than LEFT or CENTER, including null, falls into this
	         // right-aligned branch, which also uses a lighter shadow than the other two.
	         paint.setTextAlign(Paint.Align.RIGHT);
	         paint.setColor(Color.parseColor("#b08C8C8C"));
	         paint.setStyle(Paint.Style.STROKE);
	         paint.setStrokeWidth(1f);
	         myCanvas.drawText(mPhrase, parent_width, mFontSizePX, paint);
	         paint.setStyle(Paint.Style.FILL);
	         paint.setColor(mColor);
	         paint.setShadowLayer(3, 1, 1, Color.parseColor("#A0000000"));
	         myCanvas.drawText(mPhrase, parent_width, mFontSizePX, paint);
        }
        return myBitmap;
    }
    
    public static void roamingWidgetUpdate(Context c, RemoteViews views, boolean isSimpleLock) {
		Calendar mCalendar = Calendar.getInstance();
	    mCalendar.setTimeInMillis(System.currentTimeMillis());
	    
	    TimeZone zone_seoul = TimeZone.getTimeZone("Asia/Seoul");
	    // Both offsets are taken at the current instant so each zone's daylight-saving state at
	    // that moment is included.
	    int offset_default = TimeZone.getDefault().getOffset(mCalendar.getTimeInMillis());
	    int offset_seoul = zone_seoul.getOffset(mCalendar.getTimeInMillis());
	    // Offset of Seoul relative to the device zone in milliseconds; on a device at UTC+1 it is
	    // 9 h - 1 h = 28,800,000 ms.
	    int offset = offset_seoul - offset_default;
	    Log.d("default offset:"+offset_default+", seoul offset:"+offset_seoul);

	    // Adding the absolute value when positive and subtracting it when negative comes to now +
	    // offset. DateFormat then formats this shifted instant in the device zone, which shows
	    // Seoul's wall-clock time; in the example above, device 10:00 becomes 18:00.
	    int p = Math.abs(offset);
	    long seoulTime;
	    if(offset < 0)
	        seoulTime = mCalendar.getTimeInMillis() - p;
	    else
	    	seoulTime = mCalendar.getTimeInMillis() + p;
	    
	    if (zone_seoul.useDaylightTime()) {
	        if (zone_seoul.inDaylightTime(mCalendar.getTime())) {
	            seoulTime += zone_seoul.getDSTSavings()/3600000;
	        }
	    }
	    
    	CharSequence SeoulTime_ampm, SeoulTime_hour, SeoulTime_min, SeoulDate;
    	
        // The AM/PM and hour patterns follow the user's 12/24-hour setting. Minutes use one
        // pattern for both modes because they do not depend on it.
        if(is24HourFormat(c))
        {
     	   SeoulTime_ampm  = DateFormat.format(c.getString(R.string.widget_24_hours_format_ampm), seoulTime);	   
     	   SeoulTime_hour  = DateFormat.format(c.getString(R.string.widget_24_hours_format_h), seoulTime);
        }
        else
        {
     	   SeoulTime_ampm  = DateFormat.format(c.getString(R.string.widget_12_hours_format_ampm), seoulTime);
     	   SeoulTime_hour  = DateFormat.format(c.getString(R.string.widget_12_hours_format_h), seoulTime);
        }
        SeoulTime_min  = DateFormat.format(c.getString(R.string.widget_12_hours_format_no_ampm_m), seoulTime);
        SeoulDate = DateFormat.format(c.getString(R.string.abbrev_wday_month_day), seoulTime);
        
        // Korean and English AM/PM views are toggled as pairs so that exactly one Seoul and one
        // local marker are visible.
        if(isLocaleKorean())
        {
        	views.setTextViewText(R.id.seoul_ampm, SeoulTime_ampm);	
        	views.setViewVisibility(R.id.seoul_ampm, View.VISIBLE);
        	views.setViewVisibility(R.id.locale_ampm, View.VISIBLE);
        	views.setViewVisibility(R.id.seoul_ampm_eng, View.GONE);
        	views.setViewVisibility(R.id.locale_ampm_eng, View.GONE);	
        }
        else
        {
            views.setTextViewText(R.id.seoul_ampm_eng, SeoulTime_ampm);	
        	views.setViewVisibility(R.id.seoul_ampm_eng, View.VISIBLE);
        	views.setViewVisibility(R.id.locale_ampm_eng, View.VISIBLE);
            views.setViewVisibility(R.id.seoul_ampm, View.GONE);
        	views.setViewVisibility(R.id.locale_ampm, View.GONE);           	
        }
        views.setTextViewText(R.id.seoul_hour, SeoulTime_hour);
        views.setTextViewText(R.id.seoul_min, SeoulTime_min);
        views.setTextViewText(R.id.seoul_date, SeoulDate);
        CharSequence mCountryName;
        
        // Default label for the current location. The SKT branch keeps it unless in simple-lock
        // mode, and the SKT branch leaves the Seoul label's text untouched.
        mCountryName = c.getString(R.string.sky_roaming_current);
        
        if (WidgetConst.IS_DEVICE_LGU) {
        	TelephonyManager mTelephonyManager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
			// Builds a locale from the network's country ISO code only to get a display name for
			// that country, so the label reads like "current (France)".
			Locale mLocale = new Locale("en", mTelephonyManager.getNetworkCountryIso());			
			if(mLocale != null) {
				// Simple-lock mode pads the label with spaces here and in the other carrier
				// branches, giving its layout different spacing from the normal widget.
				if(isSimpleLock)
					mCountryName = " " + c.getString(R.string.simple_roaming_current) +" ("+ mLocale.getDisplayCountry() +") ";
				else 
					mCountryName = c.getString(R.string.simple_roaming_current) +" ("+ mLocale.getDisplayCountry() +")";
			} else {
				mCountryName = "  " + c.getString(R.string.simple_roaming_current) +"  ";
			}
			views.setTextViewText(R.id.seoul, c.getString(R.string.simple_roaming_seoul));
        }
        else if(WidgetConst.IS_DEVICE_SKT) {
        	if(isSimpleLock)
        		mCountryName = " " + c.getString(R.string.simple_roaming_current) + " ";
        }
        else {
        	if(isSimpleLock)
        		mCountryName = "  " + c.getString(R.string.simple_roaming_current) +"  ";
        	else
        		mCountryName = c.getString(R.string.simple_roaming_current);
			views.setTextViewText(R.id.seoul, c.getString(R.string.simple_roaming_seoul));
        }
        views.setTextViewText(R.id.locale, mCountryName);
        // In simple-lock mode the date written above is replaced with a different pattern, and
        // both city labels get a fixed size: 15 dip for Korean, 13 dip otherwise.
        if(isSimpleLock)
        {
     	   SeoulDate = DateFormat.format(c.getString(R.string.simple_dual_wday_month_day), seoulTime);
     	   views.setTextViewText(R.id.seoul_date, SeoulDate);
     	   if(isLocaleKorean())
     	   {
	     	   views.setTextViewTextSize(R.id.seoul, TypedValue.COMPLEX_UNIT_DIP, 15);
	     	   views.setTextViewTextSize(R.id.locale, TypedValue.COMPLEX_UNIT_DIP, 15);
     	   }
     	   else
     	   {
     		   views.setTextViewTextSize(R.id.seoul, TypedValue.COMPLEX_UNIT_DIP, 13);
	     	   views.setTextViewTextSize(R.id.locale, TypedValue.COMPLEX_UNIT_DIP, 13);
     	   }
        }
	}
	
	public static boolean isRoaming(Context context) {
    	TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	boolean isRoaming = false;
    	
    	// On SKT and LGU devices the dual clock needs both network roaming and the carrier's
    	// setting to be on; on every other device network roaming alone is enough.
    	if (WidgetConst.IS_DEVICE_SKT) {
	    	if (mTelephonyManager.isNetworkRoaming() && isSKTRoamingOption(context)) {
	    		isRoaming = true;
				Log.d("SKT isRoaming true");
			} else {
				Log.d("SKT dual clock false");
				isRoaming = false;
			}
    	} else if (WidgetConst.IS_DEVICE_LGU) {
    		if (mTelephonyManager.isNetworkRoaming() && isLGTRoamingOption(context)) {
	    		isRoaming = true;
				Log.d("LGT isRoaming true");
			} else {
				Log.d("LGT dual clock false");
				isRoaming = false;
				}
    	} else if (mTelephonyManager.isNetworkRoaming()) {
			isRoaming = true;
			Log.d("KT isRoaming true");
		} else {
			Log.d("KT dual clock false");
			isRoaming = false;
		}
    	
		return isRoaming;
    }
    
    
    public static boolean isSKTRoamingOption(Context context) {
    	boolean bRetVal = false;
    	
    	// If the setting is absent it defaults to 0, so SKT's dual clock stays off until it is
    	// explicitly enabled.
    	if(Settings.System.getInt(context.getContentResolver(), "dual_clock_enable", 0) == 1)
		{
			Log.d("dual clock enabled");
			bRetVal = true;
		}
		else
		{
	    	Log.d("dual clock disabled");
	    	bRetVal = false;
		}
    	
    	return bRetVal;
    }
    
    
    public static boolean isLGTRoamingOption(Context context) {
    	boolean bRetVal = false;

    	// If the setting is absent it defaults to 1, so unlike the SKT check, LGU's dual clock
    	// counts as on until it is turned off.
    	bRetVal = (1==Settings.System.getInt(context.getContentResolver(),"callmode_roamingdualclock_use",1));
    	
    	return bRetVal;
    }
    
    
	/**
	 * Returns 14 for any string. An unsupported-encoding failure is caught and printed and does
	 * not change the result.
	 */
	public static int getFontSize(String str){
		byte[] u;
		int length;
		
		length=0;

		try {
		u = str.getBytes("KSC5601");
		length = u.length;

		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		}

		// the phrase size is fixed regardless of its length
		return 14;
	}
	
	/**
	 * The list is shown only when the widget's minimum height is greater than the default digital
	 * height in dp. A height equal to the default, or 0, hides it; missing options leave it shown.
	 */
	public static boolean showList(Context c, int appWidgetId, float scale){
		
		boolean show = true;		
		
        Bundle newOptions = AppWidgetManager.getInstance(c).getAppWidgetOptions(appWidgetId);
		
        if (newOptions != null) {    
            
            if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) <= (int) (c.getResources().getDimension(R.dimen.def_digital_widget_height) / c.getResources().getDisplayMetrics().density)) {
                show = false;
            }
        }
        return show;
		
	}

	public static PendingIntent getAlarmIntent(Context c){
		PendingIntent mPendingIntentAlarm;
    	
    	Intent mIntentAlarm = new Intent();
    	// The data URI makes this intent distinct from others aimed at the same component, so
    	// PendingIntent matching does not merge them.
    	Uri alarmuri = Uri.parse("clockwidget");
    	mIntentAlarm.setData(alarmuri);
    	
		// Targets an explicit activity class inside the com.android.deskclock package instead of
		// resolving through an action.
		mIntentAlarm.setClassName("com.android.deskclock", "com.almero.app.clock.ClockLauncher");
    	mIntentAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	mPendingIntentAlarm = PendingIntent.getActivity(c, 0, mIntentAlarm, 0);

    	return mPendingIntentAlarm;
	}	
	
    /**
     * mOrderArray[0] and [1] pick one of six layouts, named by their order of text, clock and
     * date. Any other first value keeps digital_appwidget. readFromSharedPref overwrites
     * the passed object.
     */
    public static RemoteViews getRemoteViews(Context c, DigitalSettingData setdata) {
        // Default layout, used when the first order value matches none of the three known
        // elements.
        RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget);
        if (setdata == null) {
            // A null argument is replaced so the stored settings can still be read.
            setdata = new DigitalSettingData();
        }
        setdata.readFromSharedPref(c);
      
        if (setdata.mOrderArray[0] == WidgetConst.PREVIEW_ORDER_TEXT) {
            // The second value only chooses between two layouts: for text first, anything other
            // than CLOCK gives text-date-clock. The other two branches follow the same rule with
            // their own element.
            if (setdata.mOrderArray[1] == WidgetConst.PREVIEW_ORDER_CLOCK)
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_text_clock_date);
            else
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_text_date_clock);
            
        } else if (setdata.mOrderArray[0] == WidgetConst.PREVIEW_ORDER_CLOCK) {
            if (setdata.mOrderArray[1] == WidgetConst.PREVIEW_ORDER_TEXT)
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_clock_text_date);
            else
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_clock_date_text);
            
            
        } else if (setdata.mOrderArray[0] == WidgetConst.PREVIEW_ORDER_DATE) {
            if (setdata.mOrderArray[1] == WidgetConst.PREVIEW_ORDER_TEXT)
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_date_text_clock);
            else
                views = new RemoteViews(c.getPackageName(), R.layout.digital_appwidget_date_clock_text);
            
        }
        return views;
    }
    
    public static void uniqueClockUpdate(Context c, RemoteViews views){

    	int h1_view_id, h2_view_id, m1_view_id, m2_view_id; // view id
    	boolean mLarge = false;
    	
    	Log.d("Unique DigitalWidget uniqueClockUpdate!!");
    	
        Date currentTime = new Date();
        SimpleDateFormat formatter_h;
        // "H" and "h" print no leading zero, so the hour string has one or two characters; "mm"
        // always gives two.
        if(is24HourFormat(c))
        	formatter_h = new SimpleDateFormat("H");
        else
            formatter_h = new SimpleDateFormat("h");
        SimpleDateFormat formatter_m = new SimpleDateFormat("mm");
        String clockString_h = formatter_h.format(currentTime);  
        String clockString_m = formatter_m.format(currentTime);
        char clock_h1 ='0', clock_h2='0', clock_m1='0', clock_m2='0' ;
        
        // Single-digit hours are stored as '0' plus the digit so the later steps can treat every
        // hour as two digits; 9 gives h1 '0', h2 '9'.
        if (clockString_h.length() == 2) {
           	clock_h1 = clockString_h.charAt(0);
           	clock_h2 = clockString_h.charAt(1);
            views.setViewVisibility(R.id.h1, View.VISIBLE);
        } else {
           	clock_h1 = '0';
           	clock_h2 = clockString_h.charAt(0);
            views.setViewVisibility(R.id.h1, View.GONE);
            
        }
        
        if (clockString_m.length() == 2) {	    	   
           	clock_m1 = clockString_m.charAt(0);
           	clock_m2 = clockString_m.charAt(1);
        } else {
           	clock_m1 = '0';
           	clock_m2 = clockString_m.charAt(0);
        }
        
        h1_view_id = R.id.h1;
       	h2_view_id = R.id.h2;
       	m1_view_id = R.id.m1;
       	m2_view_id = R.id.m2;
       	
        // Only hours 20 to 23, which occur only in 24-hour mode, use the normal-size layout. Every
        // other hour uses the large layout with its own digit view ids, and mLarge picks the large
        // digit images. For example, 21:30 is normal and 9:05 or 12:40 is large.
        if (clock_h1 == '2') {	// 20 대시간
        	views.setViewVisibility(R.id.clock_layout_large, View.GONE);
        	views.setViewVisibility(R.id.clock_layout, View.VISIBLE);

        } else {	// 20 미만의 시간
        	views.setViewVisibility(R.id.clock_layout_large, View.VISIBLE);
        	views.setViewVisibility(R.id.clock_layout, View.GONE);
        	mLarge = true;
        	
           	h1_view_id = R.id.h1_large;
           	h2_view_id = R.id.h2_large;
           	m1_view_id = R.id.m1_large;
           	m2_view_id = R.id.m2_large;
        }
        
        // The first hour digit is hidden for hours below 10 rather than drawn as a zero image;
        // 9:05 shows images for 9, 0 and 5.
        if(clock_h1 == '0') {
        	// leading zero: hide the first hour digit
           	views.setViewVisibility(h1_view_id, View.GONE);
           	views.setImageViewResource(h2_view_id, WidgetConst.getUniqueDigitalClockImg(Character.digit(clock_h2, 10), mLarge));
        } else {
           	views.setViewVisibility(h1_view_id, View.VISIBLE);
           	views.setImageViewResource(h1_view_id, WidgetConst.getUniqueDigitalClockImg(Character.digit(clock_h1, 10), mLarge));
           	views.setImageViewResource(h2_view_id, WidgetConst.getUniqueDigitalClockImg(Character.digit(clock_h2, 10), mLarge));
        }

       	views.setImageViewResource(m1_view_id, WidgetConst.getUniqueDigitalClockImg(Character.digit(clock_m1, 10), mLarge));
        views.setImageViewResource(m2_view_id, WidgetConst.getUniqueDigitalClockImg(Character.digit(clock_m2, 10), mLarge));
    }
    
    public static void normalClockUpdate(Context c, RemoteViews views, DigitalSettingData mSetData){

        RemoteViews views_clock = new RemoteViews(c.getPackageName(), R.layout.digital_widget_clock);
        RemoteViews views_date = new RemoteViews(c.getPackageName(), R.layout.digital_widget_date);

        // All six slots are emptied first, because addView appends. Otherwise each update would
        // leave the clock and date in both the old and the new alignment slot.
        views.removeAllViews(R.id.clock_left);
        views.removeAllViews(R.id.clock_center);
        views.removeAllViews(R.id.clock_right);
        views.removeAllViews(R.id.date_left);
        views.removeAllViews(R.id.date_center);
        views.removeAllViews(R.id.date_right);

        int fontsize = getFontSize(mSetData.mPhrase);
        Paint.Align mAlign;
        
        // Alignment picks both the slot pair for the clock and date and the Paint alignment used
        // to draw the phrase. Unknown values are treated as center.
        switch (mSetData.mAlign) {
        case WidgetConst.WIDGET_ALIGNE_LEFT:
            views.addView(R.id.clock_left, views_clock);
            views.addView(R.id.date_left, views_date);
            mAlign = Paint.Align.LEFT;
            break;
        case WidgetConst.WIDGET_ALIGNE_RIGHT:
            views.addView(R.id.clock_right, views_clock);
            views.addView(R.id.date_right, views_date);
            mAlign = Paint.Align.RIGHT;
            break;
        case WidgetConst.WIDGET_ALIGNE_CENTER:
        default:
            views.addView(R.id.clock_center, views_clock);
            views.addView(R.id.date_center, views_date);
            mAlign = Paint.Align.CENTER;            
            break;
        }
        if(mSetData.mShowPhrase){
            views.setImageViewBitmap(R.id.text, buildUpdate(
                    c, mSetData.mPhrase, mSetData.mPhraseFont, fontsize, mSetData.mPhraseColor, mAlign, WidgetConst.WIDGET_FONT));
        } else{
            // When the phrase is hidden, a single space is drawn so the text image keeps the same
            // bitmap size and the layout height does not change.
            views.setImageViewBitmap(R.id.text, buildUpdate(
                    c, " ", mSetData.mPhraseFont, fontsize, mSetData.mPhraseColor, mAlign, WidgetConst.WIDGET_FONT));
        }
    }
}
