package com.almero.app.lockscreenclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.util.ReflectionHelpers;



/**
 * What a device's graphics give and Robolectric's default graphics don't, for the host example
 * and the tests: text with a width, gradient fills (linear, or two composed) that leave pixels
 * behind, and bitmaps that tell what text was drawn on them and where.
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

	/** Text drawn on a bitmap is noted in its description; gradient rects and round rects set its pixels. */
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
		protected void drawRect(float left, float top, float right, float bottom, Paint paint) {
			super.drawRect(left, top, right, bottom, paint);
			fill(new RectF(left, top, right, bottom), paint.getShader());
		}

		@Implementation
		protected void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
			super.drawRoundRect(rect, rx, ry, paint);
			fill(rect, paint.getShader());
		}

		private void fill(RectF rect, Shader shader) {
			Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
			if (target == null || !shades(shader)) {
				return;
			}
			for (int y = (int) rect.top; y < (int) rect.bottom && y < target.getHeight(); y++) {
				for (int x = (int) rect.left; x < (int) rect.right && x < target.getWidth(); x++) {
					target.setPixel(x, y, shade(shader, x, y));
				}
			}
		}

		/** Linear gradients, and two shaders composed with SRC_ATOP, are what the app fills with. */
		private static boolean shades(Shader shader) {
			if (shader instanceof ComposeShader) {
				return (int) ReflectionHelpers.getField(shader, "mPorterDuffMode") == PorterDuff.Mode.SRC_ATOP.nativeInt
						&& shades(ReflectionHelpers.getField(shader, "mShaderA")) && shades(ReflectionHelpers.getField(shader, "mShaderB"));
			}
			return shader instanceof LinearGradient;
		}

		private static int shade(Shader shader, int x, int y) {
			if (shader instanceof ComposeShader) {
				// SRC_ATOP: the first (destination) shader's alpha, its colour covered by the second's as far as that is opaque.
				int dst = shade(ReflectionHelpers.getField(shader, "mShaderA"), x, y);
				int src = shade(ReflectionHelpers.getField(shader, "mShaderB"), x, y);
				return (mix(dst, src | 0xFF000000, Color.alpha(src) / 255f) & 0xFFFFFF) | (dst & 0xFF000000);
			}
			LinearGradient g = (LinearGradient) shader;
			float x0 = ReflectionHelpers.getField(g, "mX0"), y0 = ReflectionHelpers.getField(g, "mY0");
			float dx = (float) ReflectionHelpers.getField(g, "mX1") - x0, dy = (float) ReflectionHelpers.getField(g, "mY1") - y0;
			long[] colors = ReflectionHelpers.getField(g, "mColorLongs");
			float[] positions = ReflectionHelpers.getField(g, "mPositions");
			float t = ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy);
			// The app's gradients repeat or clamp.
			t = ReflectionHelpers.getField(g, "mTileMode") == Shader.TileMode.REPEAT ? t - (float) Math.floor(t) : Math.max(0, Math.min(1, t));
			int i = 1;
			while (i < positions.length - 1 && t > positions[i]) i++;
			float f = (t - positions[i - 1]) / (positions[i] - positions[i - 1]);
			return mix(Color.toArgb(colors[i - 1]), Color.toArgb(colors[i]), f);
		}

		private static int mix(int a, int b, float f) {
			return Color.argb(Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * f),
					Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
					Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
					Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
		}
	}
}
