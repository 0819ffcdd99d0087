package com.almero.providers.skysettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's own lock screen settings provider at content://skydisplay_set, which
 * no machine here has: one name/value table (_id, name, value), held in memory and seeded with the
 * names SKYDisplay declares and their default values. It answers query and update, all that
 * SKYDisplay and NotUseSKYDisplay call. The host example and the tests register it; the app's
 * manifest does not.
 */
public class SKYDisplayProvider extends ContentProvider {
	private final List<String[]> mRows = new ArrayList<String[]>();

	@Override
	public boolean onCreate() {
		seed(SKYDisplay.HOLD_SCREEN_TYPE, SKYDisplay.HOLD_SCREEN_TYPE_DEFAULT);
		seed(SKYDisplay.HOLD_SCREEN_PATH, SKYDisplay.HOLD_SCREEN_PATH_DEFAULT);
		seed(SKYDisplay.FONT_TYPE, SKYDisplay.FONT_TYPE_DEFAULT);
		seed(SKYDisplay.FONT_SCALE, SKYDisplay.FONT_SCALE_DEFAULT);
		seed(SKYDisplay.VEIL_MODE_STATE, SKYDisplay.VEILVIEW_MODE_DEFAULT);
		seed(SKYDisplay.VEIL_IMAGE, SKYDisplay.VEILVIEW_IMAGE_DEFAULT);
		seed(SKYDisplay.VEIL_LEVEL, SKYDisplay.VEILVIEW_LEVEL_DEFAULT);
		seed(SKYDisplay.HOLD_STYLE_TYPE, SKYDisplay.HOLD_STYLE_TYPE_DEFAULT);
		seed(SKYDisplay.SCREEN_DIALER, SKYDisplay.SCREEN_DIALER_DEFAULT);
		seed(SKYDisplay.SCREEN_DIALER_GESTURE, SKYDisplay.SCREEN_DIALER_GESTURE_DEFAULT);
		return true;
	}

	private void seed(String name, Object value) {
		mRows.add(new String[] {String.valueOf(mRows.size() + 1), name, String.valueOf(value)});
	}

	/** Every row, whatever is asked: the clients look for their name themselves. */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] {SKYDisplay.KEY_ID, SKYDisplay.KEY_NAME, SKYDisplay.KEY_VALUE});
		for (String[] row : mRows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	/** The clients' one selection, name=?: the value of the row named exactly so is rewritten. */
	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (selection == null || !selection.replace(" ", "").equals(SKYDisplay.KEY_NAME + "=?")) {
			throw new UnsupportedOperationException("only name=? is answered here: " + selection);
		}
		int changed = 0;
		for (String[] row : mRows) {
			if (row[1].equals(selectionArgs[0])) {
				row[2] = values.getAsString(SKYDisplay.KEY_VALUE);
				changed++;
			}
		}
		return changed;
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
