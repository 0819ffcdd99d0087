package com.almero.providers.skysettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the phone's own lock screen settings provider at content://skydisplay_set, which
 * no machine here has: one name/value table (_id, name, value) in SQLite, seeded with the names
 * SKYDisplay declares and their default values. It answers query and update, all that SKYDisplay
 * and NotUseSKYDisplay call. The host example and the tests register it; the app's manifest does
 * not.
 */
public class SKYDisplayProvider extends ContentProvider {
	private static final String TABLE = "skydisplay";
	private SQLiteOpenHelper mHelper;

	@Override
	public boolean onCreate() {
		mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (" + SKYDisplay.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ SKYDisplay.KEY_NAME + " TEXT UNIQUE, " + SKYDisplay.KEY_VALUE + " TEXT)");
				seed(db, SKYDisplay.HOLD_SCREEN_TYPE, SKYDisplay.HOLD_SCREEN_TYPE_DEFAULT);
				seed(db, SKYDisplay.HOLD_SCREEN_PATH, SKYDisplay.HOLD_SCREEN_PATH_DEFAULT);
				seed(db, SKYDisplay.FONT_TYPE, SKYDisplay.FONT_TYPE_DEFAULT);
				seed(db, SKYDisplay.FONT_SCALE, SKYDisplay.FONT_SCALE_DEFAULT);
				seed(db, SKYDisplay.VEIL_MODE_STATE, SKYDisplay.VEILVIEW_MODE_DEFAULT);
				seed(db, SKYDisplay.VEIL_IMAGE, SKYDisplay.VEILVIEW_IMAGE_DEFAULT);
				seed(db, SKYDisplay.VEIL_LEVEL, SKYDisplay.VEILVIEW_LEVEL_DEFAULT);
				seed(db, SKYDisplay.HOLD_STYLE_TYPE, SKYDisplay.HOLD_STYLE_TYPE_DEFAULT);
				seed(db, SKYDisplay.SCREEN_DIALER, SKYDisplay.SCREEN_DIALER_DEFAULT);
				seed(db, SKYDisplay.SCREEN_DIALER_GESTURE, SKYDisplay.SCREEN_DIALER_GESTURE_DEFAULT);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static void seed(SQLiteDatabase db, String name, Object value) {
		ContentValues values = new ContentValues();
		values.put(SKYDisplay.KEY_NAME, name);
		values.put(SKYDisplay.KEY_VALUE, String.valueOf(value));
		db.insert(TABLE, null, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("the device's provider takes no new names");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the device's provider keeps its names");
	}
}
