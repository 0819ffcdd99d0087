/*
 * Walks through a single run of the app against a simulated lock screen and prints what each step
 * shows instead of asserting. It reads and writes the device's lock screen settings through
 * SKYDisplay and NotUseSKYDisplay. It places the analog, digital and unique digital widgets
 * through the shared WidgetHost and drives the settings screens with clicks, dialogs, drags and
 * touches. After each Save it calls host.deliver so the queued broadcasts and service starts reach
 * the widgets before they are printed. dump and drawable reduce each view tree to indented lines
 * of text, images, alignment and state.
 */
package com.almero.app.lockscreenclockwidget;

import static com.almero.app.lockscreenclockwidget.WidgetHost.choose;
import static com.almero.app.lockscreenclockwidget.WidgetHost.clockAt;
import static com.almero.app.lockscreenclockwidget.WidgetHost.drag;
import static com.almero.app.lockscreenclockwidget.WidgetHost.idle;
import static com.almero.app.lockscreenclockwidget.WidgetHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.almero.providers.skysettings.SKYDisplay;
import com.almero.providers.skysettings.SKYDisplayProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the lock screen and the launcher for the app as a user would use it, and prints
 * what each widget and settings screen shows. It asserts nothing; run it with
 * mvn -q test -Dtest=LockScreenHost
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenHost {
	private final WidgetHost host = new WidgetHost();

	@Test
	public void run() throws Exception {
		// The device's lock screen settings provider, played by the stand-in from stubs/.
		Robolectric.setupContentProvider(SKYDisplayProvider.class, SKYDisplay.AUTHORITY);
		ContentResolver cr = host.app.getContentResolver();
		say("== lock screen settings (SKYDisplay) as the device keeps them");
		// Names are given in mixed case, and the same rows are read through both clients. An
		// unknown name reads as a string here, while getInt on it throws, as the next block
		// prints.
		say("hold_screen_type=" + SKYDisplay.getInt(cr, "hold_screen_type") + " HOLD_SCREEN_PATH=" + SKYDisplay.getString(cr, "HOLD_SCREEN_PATH")
				+ " veil_level=" + NotUseSKYDisplay.getInt(cr, "veil_level") + " no_such_name=" + SKYDisplay.getString(cr, "no_such_name"));
		try {
			SKYDisplay.getInt(cr, "no_such_name");
		} catch (Settings.SettingNotFoundException e) {
			say("getInt(no_such_name) throws " + e);
		}
		// A blank 480x800 PNG is saved as the lock screen image, so the settings screens have a
		// real file to load as their preview background.
		File wallpaper = File.createTempFile("lockscreen", ".png");
		ImageIO.write(new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB), "png", wallpaper);
		SKYDisplay.putInt(cr, "hold_screen_type", 1);
		NotUseSKYDisplay.putString(cr, "hold_screen_path", wallpaper.getPath());
		say("after putInt/putString: hold_screen_type=" + NotUseSKYDisplay.getInt(cr, "hold_screen_type")
				+ " hold_screen_path=" + SKYDisplay.getString(cr, "hold_screen_path") + " (a 480x800 image)");

		say("== analog widget placed on the lock screen");
		int analog = host.place(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
		show(analog);
		say("== network roaming on");
		TelephonyManager phone = host.app.getSystemService(TelephonyManager.class);
		// The roaming state is set on the shadow TelephonyManager first. The broadcast then makes
		// the analog widget re-read it, and the broadcast is sent again after switching roaming
		// off.
		shadowOf(phone).setIsNetworkRoaming(true);
		host.broadcast(WidgetConst.MULTIPANEL_ACTION_ROAMING_INFO);
		show(analog);
		say("== network roaming off");
		shadowOf(phone).setIsNetworkRoaming(false);
		host.broadcast(WidgetConst.MULTIPANEL_ACTION_ROAMING_INFO);
		show(analog);

		say("== analog setting button pressed");
		ActivityController<? extends Activity> screen = open(analog, R.id.analog_appwidget_setting_btn);
		Activity a = screen.get();
		// Item 2 of the align dialog is Right, as the printed line says.
		choose(a, R.id.set_analog_widget_align, 2);
		say("align dialog: Right chosen");
		a.findViewById(R.id.widget_date_toggle).performClick();
		say("date toggle pressed");
		screenState(a);
		say("-- screen recreated before Save");
		// The activity is recreated with unsaved changes, so the output shows which choices
		// survive recreation.
		screen.recreate();
		a = screen.get();
		screenState(a);
		say("-- Save");
		a.findViewById(R.id.analog_widget_action_button_done).performClick();
		say("\"AnalogWidget\" preferences: " + prefs("AnalogWidget"));
		// Save only queues broadcasts and service starts, so deliver must run before the widget is
		// printed, or it would still show the old settings.
		host.deliver();
		show(analog);
		say("== analog settings opened again, align left, then Cancel");
		a = open(analog, R.id.analog_appwidget_setting_btn).get();
		choose(a, R.id.set_analog_widget_align, 0);
		a.findViewById(R.id.analog_widget_action_button_cancel).performClick();
		// After Cancel, the printed preferences show whether the Left choice was dropped.
		say("finishing: " + a.isFinishing() + ", \"AnalogWidget\" preferences: " + prefs("AnalogWidget"));

		say("== digital widget placed on the lock screen");
		int digital = host.place(DigitalAppWidgetProvider.class, R.layout.digital_appwidget);
		show(digital);
		say("== digital setting button pressed");
		screen = open(digital, R.id.digital_appwidget_setting_btn);
		a = screen.get();
		// Row indexes are ListView child positions. Dragging 0 to 2 and then 2 to 0 brings the
		// rows back, and the second 2-to-0 drag leaves date, phrase, clock.
		drag(a, 0, 2);
		say("-- phrase row dragged by its handle onto the date row");
		dump(a.findViewById(R.id.preview_list), "  ");
		drag(a, 2, 0);
		say("-- and back from row 2 to row 0");
		dump(a.findViewById(R.id.preview_list), "  ");
		drag(a, 2, 0);
		say("-- the date row dragged from row 2 to row 0: date, phrase, clock");
		choose(a, R.id.set_widget_align, 0);
		say("align dialog: Left chosen");
		a.findViewById(R.id.phrase_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = dialog.findViewById(R.id.Phrase_edit);
		edit.setText("Good morning");
		// The text printed next is what the EditText actually kept after the long append.
		edit.append(" and a phrase far too long to fit in the widget's phrase field at all");
		say("phrase dialog: typed \"Good morning\", then more than fits; the field holds \"" + edit.getText() + "\"");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs the work the dialog posted to the main looper, so the label read next is up to
		// date.
		idle();
		say("OK pressed; phrase label: " + ((TextView) a.findViewById(R.id.widget_phrase_string)).getText());
		a.findViewById(R.id.phrase_layout).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.Phrase_edit)).setText("Not kept");
		// The negative button is pressed after new text was typed, so the label printed next shows
		// whether that text was kept.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		say("phrase dialog again: typed \"Not kept\", then Cancel; phrase label: " + ((TextView) a.findViewById(R.id.widget_phrase_string)).getText());
		a.findViewById(R.id.set_widget_phrase_font).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getView(position, null, null) builds a fresh row for items 0 and 1, and the background
		// of each row's radio shows which font is marked.
		say("font dialog lists " + dialog.getListView().getAdapter().getCount() + " fonts; radio of the current one: "
				+ drawable(dialog.getListView().getAdapter().getView(0, null, null).findViewById(R.id.radio).getBackground())
				+ ", of the next: " + drawable(dialog.getListView().getAdapter().getView(1, null, null).findViewById(R.id.radio).getBackground()));
		shadowOf(dialog).clickOnItem(2);
		// mPhraseFont is private to the activity, so it is read by reflection.
		say("font dialog: item 2 chosen, font path " + ReflectionHelpers.getField(a, "mPhraseFont"));
		a.findViewById(R.id.BgColorSet04).performClick();
		say("swatch 4 pressed: " + colour(a));
		SkyPenColorPicker picker = (SkyPenColorPicker) ((ViewGroup) a.findViewById(R.id.PickerLayout)).getChildAt(0);
		a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
		View square = picker.mColorMainPicker;
		int w = square.getWidth(), h = square.getHeight();
		// The points are the middle row at its left edge, one third and two thirds across, then
		// the top and bottom centre, then the left edge again. For a 300x200 square they are
		// (0,100), (100,100), (200,100), (150,0), (150,199) and (0,100).
		int[][] points = {{0, h / 2}, {w / 3, h / 2}, {w * 2 / 3, h / 2}, {w / 2, 0}, {w / 2, h - 1}, {0, h / 2}};
		for (int[] p : points) {
			tap(square, p[0], p[1]);
			say("colour picker square (" + w + "x" + h + ") touched at " + p[0] + "," + p[1] + ": " + colour(a));
		}
		tap(picker.mColorPickerBrightness, 100, 10);
		say("colour picker bar touched: " + colour(a));
		a.findViewById(R.id.BgColorSet05).performClick();
		say("swatch 5 pressed (picked at the bar's brightness): " + colour(a));
		a.findViewById(R.id.widget_phrase_toggle).performClick();
		idle();
		say("-- phrase switched off");
		screenState(a);
		// The bar is touched while the phrase is off to show whether the colour still follows it.
		tap(picker.mColorPickerBrightness, 400, 10);
		say("colour picker bar touched while off: " + colour(a));
		a.findViewById(R.id.widget_phrase_toggle).performClick();
		// The phrase is switched back on and the activity recreated before Save, so the output
		// shows what survives.
		say("-- phrase switched on again: " + colour(a) + "; screen recreated before Save");
		screen.recreate();
		a = screen.get();
		screenState(a);
		say("-- Save");
		a.findViewById(R.id.digital_widget_action_button_done).performClick();
		say("\"DigitalWidget\" preferences: " + prefs("DigitalWidget"));
		host.deliver();
		show(digital);
		say("== digital settings opened again, align right, then Cancel");
		a = open(digital, R.id.digital_appwidget_setting_btn).get();
		choose(a, R.id.set_widget_align, 2);
		a.findViewById(R.id.digital_widget_action_button_cancel).performClick();
		say("finishing: " + a.isFinishing() + ", \"DigitalWidget\" preferences: " + prefs("DigitalWidget"));
		say("== digital settings opened again, phrase off, Save");
		a = open(digital, R.id.digital_appwidget_setting_btn).get();
		a.findViewById(R.id.widget_phrase_toggle).performClick();
		a.findViewById(R.id.digital_widget_action_button_done).performClick();
		host.deliver();
		show(digital);

		say("== lock screen type 2: both settings screens clear their preview background");
		// Type 2 is written as a number. The next step writes a non-numeric type, so the
		// persist.sky.kg.pref.src property decides instead.
		SKYDisplay.putInt(cr, "hold_screen_type", 2);
		previews();
		say("== lock screen type not a number: the persist.sky.kg.pref.* properties (src=2) are read instead");
		SKYDisplay.putString(cr, "hold_screen_type", "none");
		ShadowSystemProperties.override("persist.sky.kg.pref.src", "2");
		previews();

		say("== unique digital widget placed, the clock at 9:05");
		// The clock is set before placing the widget so its first draw already reads 9:05.
		clockAt(9, 5);
		int unique = host.place(UniqueDigitalAppWidgetProvider.class, R.layout.uniquedigital_appwidget);
		show(unique);
		Settings.System.putString(cr, Settings.System.TIME_12_24, "24");
		tick(unique, 21, 5, "== 21:05 in 24-hour mode");
		tick(unique, 21, 6, "== a minute later");
		Settings.System.putString(cr, Settings.System.TIME_12_24, "12");
		tick(unique, 12, 30, "== 12:30 in 12-hour mode");

		say("== the widgets removed");
		// removeLast sends APPWIDGET_DISABLED and delivers. The running check then shows whether
		// each service was stopped.
		host.removeLast(unique);
		host.removeLast(analog);
		say("unique service running: " + host.running(UniqueDigitalAppWidgetProvider.UniqueDigitalAppWidgetService.class)
				+ ", analog service running: " + host.running(AnalogAppWidgetProvider.AnalogAppWidgetService.class));
	}

	/**
	 * Sets the wall clock to h:m, sends the minute tick through the host and prints the widget.
	 */
	private void tick(int widget, int h, int m, String title) {
		say(title);
		clockAt(h, m);
		host.broadcast(Intent.ACTION_TIME_TICK);
		show(widget);
	}

	/**
	 * Presses the button, builds the activity named by its PendingIntent, and prints the screen
	 * before returning the controller.
	 */
	private ActivityController<? extends Activity> open(int widget, int button) {
		ActivityController<? extends Activity> c = host.press(widget, button);
		say("setting button opened " + c.get().getClass().getSimpleName());
		screenState(c.get());
		return c;
	}

	private String colour(Activity a) {
		// mReturnColor is private, so it is read by reflection. The swatches listed are the
		// members of WidgetConst.mBGColorViewId that are activated.
		StringBuilder s = new StringBuilder("colour #" + Integer.toHexString((int) ReflectionHelpers.getField(a, "mReturnColor")) + ", marked swatches:");
		for (int id : WidgetConst.mBGColorViewId) {
			if (a.findViewById(id).isActivated()) s.append(' ').append(host.app.getResources().getResourceEntryName(id));
		}
		return s.toString();
	}

	private void previews() {
		for (Class<? extends Activity> cls : Arrays.asList(AnalogWidgetSetting.class, DigitalWidgetSetting.class)) {
			// Each screen is built and set up afresh, so it reads the lock screen settings current
			// at this point.
			Activity a = Robolectric.buildActivity(cls).setup().get();
			View preview = a.findViewById(cls == AnalogWidgetSetting.class ? R.id.analog_widget_preview : R.id.digital_widget_preview);
			say(cls.getSimpleName() + " preview background: " + drawable(preview.getBackground()));
		}
	}

	private String prefs(String file) {
		// The TreeMap sorts the keys, so the printed preferences come out in a stable order. Mode
		// 0 is MODE_PRIVATE.
		return new TreeMap<>(host.app.getSharedPreferences(file, 0).getAll()).toString();
	}

	private void show(int widget) {
		say("widget " + widget + " shows:");
		dump(host.view(widget), "  ");
	}

	private void screenState(Activity a) {
		say(a.getClass().getSimpleName() + " shows:");
		dump(a.findViewById(android.R.id.content), "  ");
	}

	/** One line a view: texts, images, filled slots, alignment, hidden, disabled and marked parts. */
	private void dump(View v, String indent) {
		// A view without an id reports a negative id, so it is named by its class instead.
		String name = v.getId() > 0 ? host.app.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
		StringBuilder line = new StringBuilder(indent + name);
		if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
		if (!v.isEnabled()) line.append(" [disabled]");
		if (v.isActivated()) line.append(" [marked]");
		if (v instanceof TextClock) {
			TextClock clock = (TextClock) v;
			// The TextClock's own pattern for its mode is formatted with the current time, so the
			// printed time follows the zone clockAt set.
			line.append(" \"").append(DateFormat.format(clock.is24HourModeEnabled() ? clock.getFormat24Hour() : clock.getFormat12Hour(), System.currentTimeMillis())).append('"');
		} else if (v instanceof TextView) {
			line.append(" \"").append(((TextView) v).getText()).append('"');
		}
		if (v instanceof LinearLayout) {
			// After masking, START and END keep their relative bit and match none of the three
			// values, so they print no alignment.
			int g = ((LinearLayout) v).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
			if (g == Gravity.LEFT) line.append(" align=left");
			if (g == Gravity.CENTER_HORIZONTAL) line.append(" align=center");
			if (g == Gravity.RIGHT) line.append(" align=right");
		}
		if (v instanceof ImageView) line.append(" image=").append(drawable(((ImageView) v).getDrawable()));
		Drawable bg = v.getBackground();
		// Colour backgrounds are printed for every view, but other backgrounds only for views
		// whose name ends in _preview.
		if (bg instanceof ColorDrawable) line.append(" colour=#").append(Integer.toHexString(((ColorDrawable) bg).getColor()));
		else if (name.endsWith("_preview")) line.append(" background=").append(drawable(bg));
		System.out.println(line);
		if (v instanceof ViewGroup && !(v instanceof TextView)) {
			// Each level of children is indented two more spaces.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}

	private String drawable(Drawable d) {
		if (d == null) return "none";
		if (d instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			int res = shadowOf(d).getCreatedFromResId();
			// A bitmap loaded from a resource prints its entry name. Any other bitmap prints its
			// size and its drawing description, with the leading "Bitmap (...)" header stripped
			// and newlines turned to spaces so it stays on one line.
			return res > 0 ? host.app.getResources().getResourceEntryName(res)
					: "bitmap " + b.getWidth() + "x" + b.getHeight() + shadowOf(b).getDescription().replaceFirst("^Bitmap \\([^)]*\\)", "").replace('\n', ' ');
		}
		// Other drawables, such as ColorDrawable, print only their class and intrinsic size.
		return d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
	}

	private static void say(String s) {
		System.out.println(s);
	}
}
