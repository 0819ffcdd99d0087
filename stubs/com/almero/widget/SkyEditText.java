package com.almero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the device maker's framework SkyEditText, which can't be had here: a plain
 * EditText that keeps the id the app gives it.
 */
public class SkyEditText extends EditText {
	private int mSkyEditTextId;

	public SkyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSkyEditTextId(int id) {
		mSkyEditTextId = id;
	}
}
