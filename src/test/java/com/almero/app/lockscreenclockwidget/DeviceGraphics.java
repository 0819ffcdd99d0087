package com.almero.app.lockscreenclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.util.ReflectionHelpers;



/**
 * What a device's graphics give and Robolectric's default graphics don't, for the host example
 * and the tests: text with a width, linear gradients that leave pixels behind, and bitmaps that
 * tell what text was drawn on them and where.
 */
public class DeviceGraphics {

	/** Each character about half the text size wide, as on a device. */
	@Implements(Paint.class)
	public static class TextBounds extends ShadowPaint {
		@RealObject
		private Paint paint;

		@Implementation
		protected void getTextBounds(String text, int start, int end, Rect bounds) {
			bounds.set(0, 0, (int) (paint.getTextSize() * (end - start) / 2), (int) paint.getTextSize());
		}
	}

	/** Text drawn on a bitmap is noted in its description; gradient round rects set its pixels. */
	@Implements(Canvas.class)
	public static class Pixels extends ShadowLegacyCanvas {
		@Implementation
		protected void drawText(String text, float x, float y, Paint paint) {
			super.drawText(text, x, y, paint);
			Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
			if (target != null) {
				shadowOf(target).appendDescription(" text \"" + text + "\" " + paint.getTextAlign() + " at " + x);
			}
		}

		@Implementation
		protected void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
			super.drawRoundRect(rect, rx, ry, paint);
			Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
			if (target == null || !(paint.getShader() instanceof LinearGradient)) {
				return;
			}
			LinearGradient g = (LinearGradient) paint.getShader();
			float x0 = ReflectionHelpers.getField(g, "mX0"), y0 = ReflectionHelpers.getField(g, "mY0");
			float dx = (float) ReflectionHelpers.getField(g, "mX1") - x0, dy = (float) ReflectionHelpers.getField(g, "mY1") - y0;
			long[] colors = ReflectionHelpers.getField(g, "mColorLongs");
			float[] positions = ReflectionHelpers.getField(g, "mPositions");
			for (int y = (int) rect.top; y < (int) rect.bottom && y < target.getHeight(); y++) {
				for (int x = (int) rect.left; x < (int) rect.right && x < target.getWidth(); x++) {
					float t = Math.max(0, Math.min(1, ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy)));
					int i = 1;
					while (i < positions.length - 1 && t > positions[i]) i++;
					float f = (t - positions[i - 1]) / (positions[i] - positions[i - 1]);
					target.setPixel(x, y, mix(Color.toArgb(colors[i - 1]), Color.toArgb(colors[i]), f));
				}
			}
		}

		private static int mix(int a, int b, float f) {
			return Color.argb(Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * f),
					Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
					Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
					Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
		}
	}
}
