package com.almero.providers.skysettings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;

public class SKYDisplay {

	//authority reference
	public static final String AUTHORITY = "skydisplay_set";

	public static final String HOLD_SCREEN_TYPE = "hold_screen_type";
    public static final int HOLD_SCREEN_TYPE_GALLERY = 0;
    public static final int HOLD_SCREEN_TYPE_HOME_DEF= 1;
    public static final int HOLD_SCREEN_TYPE_HOME_SETTING = 2;
    public static final int HOLD_SCREEN_TYPE_DEFAULT = HOLD_SCREEN_TYPE_HOME_DEF;

    public static final String HOLD_SCREEN_DEFAULT ="hold_screen_default";
    public static final String HOLD_SCREEN_PATH ="hold_screen_path";
    public static final String HOLD_SCREEN_PATH_DEFAULT ="/system/media/images/hold/home_default/wallpaper_001.jpg";

    public static final String FONT_TYPE = "font_type";
    public static final int FONT_TYPE_DEFAULT = 0;

    public static final String FONT_SCALE = "font_scale";
    public static final int FONT_SCALE_DEFAULT = 1;

    public static final String VEIL_MODE_STATE = "veil_mode_state";
	public static final int VEILVIEW_MODE_DEFAULT = 0;                       //Veil mode default

	public static final String VEIL_IMAGE = "veil_image";
	public static final int VEILVIEW_IMAGE_DEFAULT = 0;                      //Veil image default

	public static final String VEIL_LEVEL = "veil_level";
	public static final int VEILVIEW_LEVEL_DEFAULT = 6;                      //Veil level default

	public static final String HOLD_STYLE_TYPE = "hold_style_type";
	public static final int HOLD_STYLE_TYPE_ANDROID = 0;
	public static final int HOLD_STYLE_TYPE_MODERN = 1;
	public static final int HOLD_STYLE_TYPE_GESTURE = 2;
	public static final int HOLD_STYLE_TYPE_GREEN = 3;
	public static final int HOLD_STYLE_TYPE_VISUAL = 4;
	public static final int HOLD_STYLE_TYPE_DEFAULT = HOLD_STYLE_TYPE_GESTURE;

	public static final String SKY_LIGHTING_HOLD = "sky_lighing_hold";
	public static final String SKY_LIGHTING_CALL = "sky_lighing_call";
	public static final String SKY_LIGHTING_ALARM = "sky_lighing_alarm";
	public static final String SKY_LIGHTING_MSG = "sky_lighing_msg";

	public static final String SCREEN_DIALER = "dialer_screen";
	public static final int SCREEN_DIALER_DEFAULT = 0; 

	public static final String SKY_GESTURE_VIEWMODE = "sky_gesture_viewmode";

	public static final String SKY_GESTURE_SLIDE_VIEWMODE = "sky_gesture_slide_viewmode";

	public static final String SCREEN_DIALER_GESTURE = "dialer_gesture";
	public static final int SCREEN_DIALER_GESTURE_DEFAULT = 0;

	public static final Uri    CONTENT_URI = Uri.parse("content://" + AUTHORITY+"/skydisplay");

	public static final String KEY_ID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_VALUE = "value";
	
	/**
	 * Returns the value of the first row whose name matches, or null when the query yields no
	 * cursor, the table is empty or no row matches. Synchronized on the class together with
	 * putString.
	 */
	public static synchronized String getString(ContentResolver cr, String name) {
		// Reads every row with no selection, so the name is matched by scanning the rows below
		// rather than by the provider.
		Cursor cur = cr.query(CONTENT_URI, null,  null, null, null);
		if(cur == null) {
			return null;
		}
		// An empty table holds no matching row
		if(!cur.moveToFirst()) {
			cur.close();
			return null;
		}
		do {
			String strTemp = cur.getString(cur.getColumnIndex(KEY_NAME));
			// Names are matched ignoring case, and the first matching row wins over any later
			// duplicate.
			if(strTemp.equalsIgnoreCase(name)) {
				break;
			}
			else {
				// Checked before moving on so a scan that finds no match closes the cursor and
				// returns null instead of running past the end.
				if(cur.isLast()) {
					if( cur != null ) {
						cur.close();
					}
					return null;
				}
				else {
					cur.moveToNext();
				}
			}
		}while(true);
		
		// The cursor still sits on the matching row here, since the loop only exits through the
		// break.
		String strValue = cur.getString(cur.getColumnIndex(KEY_VALUE));
		if( cur != null ) {
			cur.close();
		}
		return strValue;
	}
	
	/**
	 * Look up a name in the database and parse its value as an integer.
	 * @param cr to access the database with
	 * @param name to look up in the table
	 * @return the corresponding value as an integer
	 * @throws Settings.SettingNotFoundException if the value is missing or not an integer
	 */
	public static int getInt(ContentResolver cr, String name) throws Settings.SettingNotFoundException {
		String v = getString(cr, name);
		try {
			// A missing name gives null here, which Integer.parseInt rejects with
			// NumberFormatException, so a missing value and a non-numeric value both end in
			// SettingNotFoundException.
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			throw new Settings.SettingNotFoundException(name);
		}
    }
	
	/**
	* Store a name/value pair into the database.
	* @param cr to access the database with
	* @param name to store
	* @param value to associate with the name
	* @return true if the value was set, false on database errors
	*/
	public static synchronized boolean putString(ContentResolver cr, String name, String value) {
		try {
			boolean bReturn = false;
			String where = "name=?";
			
			ContentValues values = new ContentValues();
			values.put(KEY_NAME, name);
			values.put(KEY_VALUE, value);
			
			// Only rewrites existing rows named exactly as given; a name with no row is not
			// inserted.
			cr.update(CONTENT_URI, values, where, new String[] { name });
			// Set whatever the update count is, so true also covers an update that matched no row.
			bReturn = true;
			
			return bReturn;
		} catch (SQLException ex) {
	    	return false;
		}
    }
	
	/**
	 * Convenience function for updating a single settings value as an
	 * integer. This modifies the value of the existing row with that
	 * name.  Note that internally setting values are always
	 * stored as strings, so this function converts the given value to a
	 * string before storing it.
	 * @param cr The ContentResolver to access.
	 * @param name The name of the setting to modify.
	 * @param value The new value for the setting.
	 * @return true if the value was set, false on database errors
	 */
	public static boolean putInt(ContentResolver cr, String name, int value) {
		// Stored as a decimal string, such as 6 becoming "6", which getInt parses back.
		return putString(cr, name, Integer.toString(value));
    }
}
