/*
 * Reads and writes name/value rows through the content provider at CONTENT_URI, and defines the
 * name keys and int defaults for lock-screen, veil, dialer, style and lighting options. getString
 * scans the rows and getInt parses its result, while putString updates the row with a given name
 * and putInt stores the decimal text. getString and putString are static synchronized, so calls to
 * either through this class run one at a time.
 */
package com.almero.app.lockscreenclockwidget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;

public class NotUseSKYDisplay {
    public static final String AUTHORITY = "skydisplay_set";
    public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/skydisplay");

    /**
     * KEY_NAME and KEY_VALUE are the column names that getString reads and putString writes.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";

    //holding screen specific
    public static final String HOLD_SCREEN_TYPE = "hold_screen_type";

    /**
     * Same value as HOLD_SCREEN_TYPE_HOME_DEF, 1.
     */
    public static final int HOLD_SCREEN_TYPE_DEFAULT = 1;

    public static final int HOLD_SCREEN_TYPE_GALLERY = 0;
    public static final int HOLD_SCREEN_TYPE_HOME_DEF = 1;
    public static final int HOLD_SCREEN_TYPE_HOME_SETTING = 2;

    public static final String HOLD_SCREEN_PATH="hold_screen_path";
    public static final String HOLD_SCREEN_DEFAULT = "hold_screen_default";

    public static final String FONT_TYPE = "font_type";
    public static final int FONT_TYPE_DEFAULT = 0;

    public static final String FONT_SCALE = "font_scale";
    public static final int FONT_SCALE_DEFAULT = 1;

    public static final String HOLD_SCREEN_PATH_DEFAULT = "/system/media/images/hold/home_default/wallpaper_001.jpg";
    /* veil view specific */
    public static final String VEIL_IMAGE = "veil_image";
    public static final int VEILVIEW_IMAGE_DEFAULT = 0;

    public static final String VEIL_LEVEL = "veil_level";
    public static final int VEILVIEW_LEVEL_DEFAULT = 6;

    public static final String VEIL_MODE_STATE = "veil_mode_state";
    public static final int VEILVIEW_MODE_DEFAULT = 0;

    /* Dialer specific */
    public static final String SCREEN_DIALER = "dialer_screen";
    public static final int SCREEN_DIALER_DEFAULT = 0;

    /* Dialer Gesture Specific */
    public static final String SCREEN_DIALER_GESTURE = "dialer_gesture";
    public static final int SCREEN_DIALER_GESTURE_DEFAULT = 0;

    public static final String HOLD_STYLE_TYPE = "hold_style_type";
    public static final int HOLD_STYLE_TYPE_ANDROID = 0;
    public static final int HOLD_STYLE_TYPE_MODERN = 1;
    public static final int HOLD_STYLE_TYPE_GESTURE = 2;
    public static final int HOLD_STYLE_TYPE_GREEN = 3;
    public static final int HOLD_STYLE_TYPE_VISUAL = 4;
    /**
     * Points at the gesture style, so the default stored value is 2.
     */
    public static final int HOLD_STYLE_TYPE_DEFAULT = HOLD_STYLE_TYPE_GESTURE;

    public static final String SKY_GESTURE_SLIDE_VIEWMODE = "sky_gesture_slide_viewmode";
    public static final String SKY_GESTURE_VIEWMODE = "sky_gesture_viewmode";

    public static final String SKY_LIGHTING_HOLD = "sky_lighing_hold";
    public static final String SKY_LIGHTING_ALARM = "sky_lighing_alarm";
    public static final String SKY_LIGHTING_CALL = "sky_lighing_call";
    public static final String SKY_LIGHTING_MSG = "sky_lighing_msg";

    /**
     * Queries every row with no selection and walks them in order. It returns the value of the
     * first row whose name matches, and null when the cursor is null, has no rows or has no
     * matching row.
     */
    public static synchronized String getString(ContentResolver cr, String name) {
        Cursor cur =  cr.query(CONTENT_URI, null, null, null, null);

        if( cur !=null){
            // no rows: nothing to look up
            if (!cur.moveToFirst()){
                cur.close();
                return null;
            }
            do{
                // The match ignores case, so a row named "Font_Type" is returned for the key
                // "font_type".
                String strTemp = cur.getString(cur.getColumnIndex(KEY_NAME));
                if (strTemp.equalsIgnoreCase(name)){
                    String strValue = cur.getString(cur.getColumnIndex(KEY_VALUE));
                    if(cur!=null) cur.close();
                    cur = null;
                    return strValue;
                }
                // On the last row with no match, the cursor is closed and null returned before
                // moveToNext would report the end.
                if (cur.isLast()){
                    if(cur!=null) cur.close();
                    cur = null;
                    return null;
                }
            }while(cur.moveToNext());
        }
        return null;
    }

    /**
     * A missing name gives null, and Integer.parseInt(null) throws NumberFormatException. So both
     * an absent key and text such as "abc" surface as SettingNotFoundException, while "6" returns
     * 6.
     */
    public static int getInt(ContentResolver cr, String name)throws Settings.SettingNotFoundException{
        String v = getString(cr, name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Settings.SettingNotFoundException(name);
        }
    }

    /**
     * Only issues an update where the name column equals the given name. No row is inserted, so a
     * name with no existing row stays absent.
     */
    public static synchronized boolean putString(ContentResolver cr, String name, String value) {
        boolean result = false;
        String UPDATE_WHERE_STRING = KEY_NAME + "= ?";
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME, name);
            values.put(KEY_VALUE, value);
            cr.update(CONTENT_URI, values, UPDATE_WHERE_STRING, new String[]{name});
            // Set to true whenever update returns without SQLException, whatever number of rows it
            // changed.
            result = true;
        } catch (SQLException e) {
        }
        return result;
    }

    /**
     * The int is stored as decimal text, for example 6 becomes "6", which getInt parses back.
     */
    public static boolean putInt(ContentResolver cr, String name, int value) {
        return putString(cr, name, Integer.toString(value));
    }

}
