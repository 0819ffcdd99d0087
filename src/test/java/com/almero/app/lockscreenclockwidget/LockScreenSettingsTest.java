/*
 * Checks that SKYDisplay and NotUseSKYDisplay read and write the same rows of the lock screen
 * settings provider, which is registered before each test. Reads find a name regardless of case,
 * but a write changes only the row whose name matches exactly. The second test checks the preview
 * background of both settings screens. It follows hold_screen_type, or the persist.sky.kg.pref.src
 * property when the type is not a number.
 */
package com.almero.app.lockscreenclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.almero.providers.skysettings.SKYDisplay;
import com.almero.providers.skysettings.SKYDisplayProvider;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LockScreenSettingsTest {
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void registerTheDeviceProvider() {
		// Registering before each test builds a new provider, so each test starts from the seeded
		// defaults.
		Robolectric.setupContentProvider(SKYDisplayProvider.class, SKYDisplay.AUTHORITY);
	}

	@Test
	public void bothClientsReadAndWriteNamedValues() throws Exception {
		// Upper-case and mixed-case names still find the seeded rows, so reads match names without
		// regard to case.
		assertEquals(SKYDisplay.HOLD_SCREEN_TYPE_DEFAULT, SKYDisplay.getInt(cr, "HOLD_SCREEN_TYPE"));
		assertEquals(SKYDisplay.HOLD_SCREEN_PATH_DEFAULT, NotUseSKYDisplay.getString(cr, "Hold_Screen_Path"));
		assertNull(SKYDisplay.getString(cr, "no_such_name"));
		assertNull(NotUseSKYDisplay.getString(cr, "no_such_name"));
		// An unknown name gives null from getString, but getInt throws SettingNotFoundException
		// through either client.
		assertThrows(Settings.SettingNotFoundException.class, () -> SKYDisplay.getInt(cr, "no_such_name"));
		assertThrows(Settings.SettingNotFoundException.class, () -> NotUseSKYDisplay.getInt(cr, "no_such_name"));

		// A value written through one client is read back through the other, so both work on the
		// same rows.
		assertTrue(SKYDisplay.putInt(cr, "veil_level", 3));
		assertEquals(3, NotUseSKYDisplay.getInt(cr, "veil_level"));
		assertTrue(NotUseSKYDisplay.putString(cr, "hold_screen_path", "/sdcard/lock.png"));
		assertEquals("/sdcard/lock.png", SKYDisplay.getString(cr, "hold_screen_path"));
		// A write changes only the row named exactly so.
		SKYDisplay.putString(cr, "HOLD_SCREEN_PATH", "/not/kept");
		assertEquals("/sdcard/lock.png", NotUseSKYDisplay.getString(cr, "hold_screen_path"));
		// A non-numeric value makes getInt throw as if the name were missing.
		SKYDisplay.putString(cr, "font_type", "bold");
		assertThrows(Settings.SettingNotFoundException.class, () -> SKYDisplay.getInt(cr, "font_type"));
	}

	@Test
	public void previewBackgroundFollowsTheLockScreenType() throws Exception {
		// A 480x800 image is saved as the lock screen path so that the preview has a file to load.
		File image = File.createTempFile("lock", ".png");
		ImageIO.write(new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB), "png", image);
		SKYDisplay.putString(cr, "hold_screen_path", image.getPath());
		// The lock screen image's top 197 dip, drawn unscaled.
		assertEquals(197, preview(AnalogWidgetSetting.class, R.id.analog_widget_preview).getIntrinsicHeight());
		assertEquals(197, preview(DigitalWidgetSetting.class, R.id.digital_widget_preview).getIntrinsicHeight());

		// With type 2, both screens clear their preview background to null.
		SKYDisplay.putInt(cr, "hold_screen_type", 2);
		assertNull(preview(AnalogWidgetSetting.class, R.id.analog_widget_preview));
		assertNull(preview(DigitalWidgetSetting.class, R.id.digital_widget_preview));

		// Not a number: the properties decide, and with none the layout keeps its colour.
		SKYDisplay.putString(cr, "hold_screen_type", "none");
		// With src 3 the layout's own ColorDrawable stays, and with src 2 the background is
		// cleared, as with type 2.
		ShadowSystemProperties.override("persist.sky.kg.pref.src", "3");
		assertTrue(preview(AnalogWidgetSetting.class, R.id.analog_widget_preview) instanceof ColorDrawable);
		ShadowSystemProperties.override("persist.sky.kg.pref.src", "2");
		assertNull(preview(DigitalWidgetSetting.class, R.id.digital_widget_preview));
	}

	/**
	 * A new activity is built and set up for every call, so each lookup sees the settings current
	 * at that moment.
	 */
	private static Drawable preview(Class<? extends Activity> screen, int id) {
		return Robolectric.buildActivity(screen).setup().get().findViewById(id).getBackground();
	}
}
