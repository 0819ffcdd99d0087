/*
 * Callback interface taking a picked color, a sample color, or a table reset.
 */
package com.almero.app.lockscreenclockwidget;

public interface ColorPickerListener {
	void setPickerColor(int color);
	void resetColorTable();
	void setPickerSampleColor(int color);
}
