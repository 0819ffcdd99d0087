/*
 * Settings screen for the analog widget's alignment and date visibility, with a live preview over
 * the lock-screen image. onCreate loads saved values, lets saved instance state override them,
 * then builds the views; initVegaLockInfo must run before initPreviewBg, and displayPreview must
 * find previewBgLayout before setPreviewAlign or setLockType use it. Choices stay in fields until
 * Save writes them to AnalogSettingData and broadcasts the settings-changed action, which makes
 * the provider restart its update service; Cancel just finishes. The background type and image
 * path come from a settings provider or, if that fails, system properties.
 */
package com.almero.app.lockscreenclockwidget;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.almero.providers.skysettings.SKYDisplay;

public class AnalogWidgetSetting extends Activity {

	String TAG = "AnalWidgetSetting";
	private ToggleButton mToggle_Btn;

	private LinearLayout mAlignLayout;
	private TextView mAlignText;
	private RelativeLayout mSave, mCancel;
	private LinearLayout mDateLayout;

	private int mAlign;
	private boolean mShowDateBool;
	private AnalogSettingData mAnalogSetData;

	private LinearLayout previewBgLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.analog_widget_setting);

		initData();
		// Restored after initData so a recreated activity keeps unsaved choices instead of
		// reverting to the stored ones.
		if (savedInstanceState != null) {
			mAlign = savedInstanceState.getInt("mAlign");
			mShowDateBool = savedInstanceState.getBoolean("mShowDateBool");
		}

		initVegaLockInfo();
		initHeader();
		displayPreview();
		initToggleBtn();
		initAlignLayer();
		initButton();
		initPreviewBg();
	}

	private void initData() {
		mAnalogSetData = new AnalogSettingData();
		mAnalogSetData.readFromSharedPref(getApplicationContext());
		mAlign = mAnalogSetData.mAlign;
		mShowDateBool = mAnalogSetData.mShowDate;
	}

	private void initHeader() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(R.string.widget_setting);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
	}

	private void displayPreview() {
		mDateLayout = (LinearLayout) findViewById(R.id.date_layout);
		previewBgLayout = (LinearLayout) findViewById(R.id.analog_widget_preview);

		TextClock mDateText = (TextClock) findViewById(R.id.date_string);
		setPreviewAlign();
		if (!mShowDateBool) {
			// INVISIBLE rather than GONE keeps the date's space, so hiding it does not shift the
			// clock in the preview.
			mDateLayout.setVisibility(View.INVISIBLE);
		} else {
			mDateLayout.setVisibility(View.VISIBLE);
		}
		mDateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	}

	private void setPreviewAlign() {
		// Any other value leaves the gravity unchanged.
		if (mAlign == WidgetConst.WIDGET_ALIGNE_LEFT) {
			previewBgLayout.setGravity(Gravity.LEFT);
		} else if (mAlign == WidgetConst.WIDGET_ALIGNE_CENTER) {
			previewBgLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		} else if (mAlign == WidgetConst.WIDGET_ALIGNE_RIGHT) {
			previewBgLayout.setGravity(Gravity.RIGHT);
		}
	}

	private void initAlignLayer() {
		mAlignLayout = (LinearLayout) findViewById(R.id.set_analog_widget_align);
		mAlignText = (TextView) findViewById(R.id.widget_align_string);

		// mAlign is used directly as an index into the widget_align array, and the dialog stores
		// the tapped position back into it, so the align constants must equal array positions.
		showAlignText(mAlign);

		mAlignLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAlignDialog();
			}
		});

	}

	private void showAlignDialog() {
		// The only button is labelled cancel and just dismisses; tapping an item applies it at
		// once to the field, label and preview, but nothing is saved until Save.
		new AlertDialog.Builder(this)
				.setTitle(R.string.widget_set_align)
				.setPositiveButton(R.string.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setSingleChoiceItems(R.array.widget_align, mAlign,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mAlign = which;
								showAlignText(mAlign);
								setPreviewAlign();
								dialog.dismiss();
							}
						}).show();
	}

	private void initToggleBtn() {
		mToggle_Btn = (ToggleButton) findViewById(R.id.widget_date_toggle);
		mToggle_Btn.setChecked(mShowDateBool);

		Log.d("WidgetSetting", "initToggleBtn :: " + mShowDateBool);

		mToggle_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read after the click, when the toggle has already flipped, so the field follows
				// the visible state.
				mShowDateBool = mToggle_Btn.isChecked();
				if (!mShowDateBool) {
					mDateLayout.setVisibility(View.INVISIBLE);
				} else {
					mDateLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void showAlignText(int value) {
		String[] alignNames = getResources().getStringArray(R.array.widget_align);
		mAlignText.setText(alignNames[value]);
	}

	private void initButton() {
		mSave = (RelativeLayout) findViewById(R.id.analog_widget_action_button_done);
		mCancel = (RelativeLayout) findViewById(R.id.analog_widget_action_button_cancel);

		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (mAnalogSetData == null)
					mAnalogSetData = new AnalogSettingData();
				// Stored values are loaded first, then both fields are overwritten, so the write
				// always replaces alignment and date visibility together.
				mAnalogSetData.readFromSharedPref(AnalogWidgetSetting.this);

				mAnalogSetData.mAlign = mAlign;
				mAnalogSetData.mShowDate = mShowDateBool;
				mAnalogSetData.writeToSharedPref(AnalogWidgetSetting.this);

				// AnalogAppWidgetProvider.onReceive matches this action and starts its update
				// service to redraw every widget.
				Intent intent = new Intent(WidgetConst.ANALOGWIDGET_SETTING_CHANGED);
				sendBroadcast(intent);

				finish();
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				finish();
			}
		});

	}

	private void initPreviewBg() {
		Log.d("WidgetSetting", "initPreviewBg :: ");
		// Shows the system wallpaper behind the window; setLockType may then paint the lock-screen
		// image over the preview area.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		setLockType();
	}

	/**
	 * Stays -1 until initVegaLockInfo fills it, which falls into the default branch of
	 * setLockType.
	 */
	private int mLockScrType = -1;
	private String mLockScrPath;

	public void initVegaLockInfo() {

		try {
			// Either read can throw; both handlers take type and path from system properties
			// instead, replacing any value already read.
			mLockScrType = SKYDisplay.getInt(getContentResolver(), SKYDisplay.HOLD_SCREEN_TYPE);
			Log.d(TAG, "set keyguard wallpaper type (DB): "+ mLockScrType);

			mLockScrPath = SKYDisplay.getString(getContentResolver(), SKYDisplay.HOLD_SCREEN_PATH);
			Log.d(TAG, "set keyguard wallpaper path (DB) : "+ mLockScrPath);

			// A missing path in the provider falls back to the default path while the read type is
			// kept.
			if (mLockScrPath == null) {
				mLockScrPath = SKYDisplay.HOLD_SCREEN_PATH_DEFAULT;
			}

		} catch (Settings.SettingNotFoundException e) {
			Log.e(TAG, "Can not found skylock style type.");
			getVegaLockInfoProp();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Attempt to launch content provider before system ready");
			getVegaLockInfoProp();
		} finally {
			Log.d(TAG, "lock src : " + mLockScrType);
			Log.d(TAG, "lock src path : " + mLockScrPath);
		}
	}

	private void getVegaLockInfoProp() {
		mLockScrType = SystemProperties.getInt("persist.sky.kg.pref.src", -1);
		Log.d(TAG, "get keyguard wallpaper type : " + mLockScrType);

		// -1 means the property is unset and is treated as the default type.
		if (mLockScrType == -1) {
			mLockScrType = SKYDisplay.HOLD_SCREEN_TYPE_DEFAULT;
		}

		mLockScrPath = SystemProperties.get("persist.sky.kg.pref.path",
				"UNSPECIFIED");
		Log.d(TAG, "get keyguard wallpaper path : " + mLockScrPath);
		if ("UNSPECIFIED".equals(mLockScrPath)) {
			mLockScrPath = SKYDisplay.HOLD_SCREEN_PATH_DEFAULT;
		}
	}

	public void setLockType() {

		// Gallery and home-default types draw the lock-screen image; home-setting clears the
		// background so the window's wallpaper shows; any other type leaves the layout's own
		// background.
		switch (mLockScrType) {
		case SKYDisplay.HOLD_SCREEN_TYPE_GALLERY:
		case SKYDisplay.HOLD_SCREEN_TYPE_HOME_DEF:
			setVegaBgDrawable(getResources());
			break;
		case SKYDisplay.HOLD_SCREEN_TYPE_HOME_SETTING:
			previewBgLayout.setBackground(null);
			break;
		default:
			break;
		}
	}

	private Drawable getVegaBgDrawable(Resources res) {
		Drawable dr = null;
		Log.d(TAG, "get sky background drawable..");
		Log.e(TAG, "background image path : " + mLockScrPath);
		try {

			// When this property is "1", nothing is decoded and the method returns null.
			if ("1".equals(SystemProperties.get("persist.sky.kg.pref.hold", "0"))) {
				Log.e(TAG, "background bitmap is not ready...");
				return null;
			}

			Bitmap bm = BitmapFactory.decodeFile(mLockScrPath);

			// Crops from the top-left corner to the full image width and the preview height
			// converted from dip to pixels; a missing file or an image shorter than that height
			// throws and the catch returns null.
			Bitmap resizeBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					WidgetUtils.convertDiptoPix(this, WidgetConst.WIDGET_PREVIEW_LAYOUT_HEIGHT));
			if (bm != null) {
				bm.recycle();
			}
			if (resizeBm != null) {
				dr = new BitmapDrawable(res, resizeBm);
				dr.setDither(false);
			} else {
				Log.e(TAG, "background bitmap is null...");
			}

		} catch (Exception e) {
			Log.e(TAG, "failed background bitmap...");
			e.printStackTrace();
		}

		return dr;
	}

	private void setVegaBgDrawable(Resources res) {
		BitmapDrawable drawable = (BitmapDrawable) getVegaBgDrawable(res);
		Log.d(TAG, "setVegaBgDrawable() " + drawable);
		if (drawable != null) {
			// Wrapped so the image draws at its own size rather than stretched to the layout.
			previewBgLayout.setBackground(new FastBitmapDrawable(drawable
					.getBitmap()));
		} else {
			Log.e(TAG, "setVegaBgDrawable() ... drawable value is null!!!");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putInt("mAlign", mAlign);
		outState.putBoolean("mShowDateBool", mShowDateBool);
	}

	/**
	 * Draws its bitmap unscaled, centred horizontally and resting on the bottom edge of its
	 * bounds. For bounds 1080x400 and a 1200x300 bitmap, x is (1080-1200)/2 = -60 and y is 400-300
	 * = 100, so 60 pixels are cut off each side and the top 100 pixels stay empty.
	 */
	private class FastBitmapDrawable extends Drawable {
		private Bitmap mBitmap;
		private int mOpacity;

		private FastBitmapDrawable(Bitmap bitmap) {
			mBitmap = bitmap;
			// Opacity comes from whether the bitmap has an alpha channel, letting views skip
			// drawing behind a fully opaque image.
			mOpacity = mBitmap.hasAlpha() ? PixelFormat.TRANSLUCENT
					: PixelFormat.OPAQUE;
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawBitmap(
					mBitmap,
					(getBounds().width() - mBitmap.getWidth()) / 2,
					getBounds().height() - mBitmap.getHeight(),
					null
			);
		}

		@Override
		public int getOpacity() {
			return mOpacity;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getIntrinsicWidth() {
			return mBitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return mBitmap.getHeight();
		}

		@Override
		public int getMinimumWidth() {
			return mBitmap.getWidth();
		}

		@Override
		public int getMinimumHeight() {
			return mBitmap.getHeight();
		}
	}

}
