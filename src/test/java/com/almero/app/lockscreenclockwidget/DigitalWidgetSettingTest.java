/*
 * Robolectric tests of DigitalWidgetSetting, driven through its views: alignment, colour swatches,
 * the phrase dialog, reordering rows by dragging, the colour picker square, the font dialog, and
 * Cancel versus recreation. The field initialisers give each test a fresh, set-up screen. saved()
 * reads back what Save stored by loading a new DigitalSettingData. picker() draws the whole window
 * once before the picker is looked up and touched.
 */
package com.almero.app.lockscreenclockwidget;

import static com.almero.app.lockscreenclockwidget.WidgetHost.choose;
import static com.almero.app.lockscreenclockwidget.WidgetHost.drag;
import static com.almero.app.lockscreenclockwidget.WidgetHost.idle;
import static com.almero.app.lockscreenclockwidget.WidgetHost.tap;
import static com.almero.app.lockscreenclockwidget.WidgetHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class DigitalWidgetSettingTest {
	private final WidgetHost host = new WidgetHost();
	/**
	 * setup takes the activity through create, start, resume and visible, so its views are laid
	 * out for touches.
	 */
	private final ActivityController<DigitalWidgetSetting> controller = Robolectric.buildActivity(DigitalWidgetSetting.class).setup();
	/**
	 * Not final, because tests replace it after recreating the screen or building a new one.
	 */
	private DigitalWidgetSetting screen = controller.get();

	@Test
	public void saveStoresTheEditsAndTellsTheWidget() {
		choose(screen, R.id.set_widget_align, 0);
		// The fourth swatch is red, which is stored as 0xFFFF0000 with colour index 3.
		screen.findViewById(R.id.BgColorSet04).performClick();
		setPhrase("Good morning", AlertDialog.BUTTON_POSITIVE);
		screen.findViewById(R.id.digital_widget_action_button_done).performClick();

		DigitalSettingData stored = saved();
		assertEquals(0, stored.mAlign);
		assertEquals("Good morning", stored.mPhrase);
		assertEquals(0xFFFF0000, stored.mPhraseColor);
		assertEquals(3, stored.mPhraseColorIndex);
		// The first broadcast sent is the settings-changed action that DigitalAppWidgetProvider
		// redraws on.
		Intent sent = shadowOf(host.app).getBroadcastIntents().get(0);
		assertEquals(WidgetConst.DIGITALWIDGET_SETTING_CHANGED, sent.getAction());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void draggingARowByItsHandleReordersBothWays() {
		// Read as moves: {0,1,2} becomes {1,2,0}, then {2,1,0}, which is the order asserted below.
		drag(screen, 0, 2);
		drag(screen, 1, 0);
		// Pressing a row away from its handle leaves the order alone.
		ListView list = screen.findViewById(R.id.preview_list);
		touch(list, MotionEvent.ACTION_DOWN, 5, 5);
		// Released just above row 2's bottom, a point that would count as row 2 if a drag had
		// started.
		touch(list, MotionEvent.ACTION_UP, 5, list.getChildAt(2).getBottom() - 1);
		screen.findViewById(R.id.digital_widget_action_button_done).performClick();
		assertArrayEquals(new int[] {2, 1, 0}, saved().mOrderArray);
	}

	@Test
	public void phraseDialogKeepsOkAndDropsCancelAndRollsBackWhatIsTooWide() {
		setPhrase("Good morning", AlertDialog.BUTTON_POSITIVE);
		setPhrase("Not kept", AlertDialog.BUTTON_NEGATIVE);
		// Cancel keeps the phrase set before the dialog opened.
		assertEquals("Good morning", ((TextView) screen.findViewById(R.id.widget_phrase_string)).getText().toString());

		screen.findViewById(R.id.phrase_layout).performClick();
		EditText edit = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Phrase_edit);
		// Text that makes the phrase too wide is rolled back, leaving the field as it was.
		edit.append(" and far more than the phrase field can show");
		assertEquals("Good morning", edit.getText().toString());
	}

	@Test
	public void phraseOffDimsTheColoursAndStopsThePickerUntilOnAgain() {
		// In the default order, row 0 is the phrase row, and its handle hides while the phrase is
		// off.
		View handle = ((ListView) screen.findViewById(R.id.preview_list)).getChildAt(0).findViewById(R.id.widget_preview_rearrange_handler);
		SkyPenColorPicker picker = picker();
		screen.findViewById(R.id.widget_phrase_toggle).performClick();
		idle();
		assertEquals(View.INVISIBLE, handle.getVisibility());
		// Turning the phrase off dims the swatch to the same red with alpha 0x33.
		assertEquals(0x33FF0000, ((ColorDrawable) screen.findViewById(R.id.BgColorSet04).getBackground()).getColor());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.PickerLayout_DimImg).getVisibility());
		// This tap on the brightness bar while dimmed must change nothing, as the saved default
		// white below shows.
		tap(picker.mColorPickerBrightness, 100, 10);

		screen.findViewById(R.id.widget_phrase_toggle).performClick();
		idle();
		assertEquals(View.VISIBLE, handle.getVisibility());
		assertEquals(0xFFFF0000, ((ColorDrawable) screen.findViewById(R.id.BgColorSet04).getBackground()).getColor());
		assertEquals(View.GONE, screen.findViewById(R.id.PickerLayout_DimImg).getVisibility());
		screen.findViewById(R.id.digital_widget_action_button_done).performClick();
		assertEquals(0xFFFFFFFF, saved().mPhraseColor);
		assertTrue(saved().mShowPhrase);
	}

	@Test
	public void aSwatchMarksItselfAndThePickerSquareSavesTheHueUnderTheFinger() {
		screen.findViewById(R.id.BgColorSet04).performClick();
		// Only the chosen swatch's view is activated.
		assertTrue(screen.findViewById(R.id.BgColorView04).isActivated());
		assertFalse(screen.findViewById(R.id.BgColorView02).isActivated());

		int red = saveTouchingTheSquareAt(0);
		assertFalse(screen.findViewById(R.id.BgColorView04).isActivated());
		// A colour from the picker is stored with index -1 and deactivates the swatch.
		assertEquals(-1, saved().mPhraseColorIndex);
		// The bounds are loose enough to allow for gradient rounding: full alpha, red above 200,
		// and green plus blue under 60.
		assertTrue(Integer.toHexString(red), Color.alpha(red) == 0xFF && Color.red(red) > 200 && Color.green(red) + Color.blue(red) < 60);

		// A new screen, so the second pick starts without the first one.
		screen = Robolectric.buildActivity(DigitalWidgetSetting.class).setup().get();
		// Two thirds of the way along gives blue, and the left edge gave red: the hue at 240 and
		// at 0 of 360 degrees.
		int blue = saveTouchingTheSquareAt(2f / 3);
		assertTrue(Integer.toHexString(blue), Color.alpha(blue) == 0xFF && Color.blue(blue) > 200 && Color.red(blue) + Color.green(blue) < 60);
	}

	@Test
	public void theSquareCirclesThePointUnderTheFingerOnTheFrameItDraws() {
		View square = picker().mColorMainPicker;
		// The down touch alone places the marker, without a move or an up.
		touch(square, MotionEvent.ACTION_DOWN, 40, 30);
		Canvas frame = new Canvas(Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888));
		square.draw(frame);
		assertEquals(1, shadowOf(frame).getCirclePaintHistoryCount());
		ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(frame).getDrawnCircle(0);
		assertEquals(40, circle.centerX, 0);
		assertEquals(30, circle.centerY, 0);
		assertEquals(Color.WHITE, circle.paint.getColor());
	}

	@Test
	public void fontDialogMarksTheCurrentFontAndSetsTheChosenOne() {
		screen.findViewById(R.id.set_widget_phrase_font).performClick();
		ListAdapter fonts = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		// There are fourteen fonts. Item 0's radio is selected because mFontIndex defaults to 0.
		assertEquals(14, fonts.getCount());
		assertEquals(R.drawable.radioselect, shadowOf(fonts.getView(0, null, null).findViewById(R.id.radio).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.radionone, shadowOf(fonts.getView(1, null, null).findViewById(R.id.radio).getBackground()).getCreatedFromResId());
		// Item 2 is Roboto, which is saved as its system font path.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("Roboto", ((TextView) screen.findViewById(R.id.widget_font_type_string)).getText().toString());
		screen.findViewById(R.id.digital_widget_action_button_done).performClick();
		assertEquals("/system/fonts/Roboto-Regular.ttf", saved().mPhraseFont);
	}

	@Test
	public void cancelStoresNothingAndARecreatedScreenKeepsTheEdits() {
		choose(screen, R.id.set_widget_align, 2);
		drag(screen, 0, 2);
		// Recreating must keep both the Right align and the dragged order, and the file stays
		// empty until Cancel.
		screen = controller.recreate().get();
		idle();
		assertEquals("Right", ((TextView) screen.findViewById(R.id.widget_align_string)).getText().toString());
		ListView rows = screen.findViewById(R.id.preview_list);
		assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.title).getVisibility());
		screen.findViewById(R.id.digital_widget_action_button_cancel).performClick();
		assertTrue(screen.isFinishing());
		assertTrue(host.app.getSharedPreferences("DigitalWidget", 0).getAll().isEmpty());
	}

	/**
	 * Opens the phrase dialog, types the text, presses the given button, then calls idle before
	 * any checks.
	 */
	private void setPhrase(String text, int button) {
		screen.findViewById(R.id.phrase_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.Phrase_edit)).setText(text);
		dialog.getButton(button).performClick();
		idle();
	}

	/** Taps the middle row of the picker's square that far along it, and saves. */
	private int saveTouchingTheSquareAt(float along) {
		View square = picker().mColorMainPicker;
		tap(square, (int) (square.getWidth() * along), square.getHeight() / 2);
		screen.findViewById(R.id.digital_widget_action_button_done).performClick();
		return saved().mPhraseColor;
	}

	/** The picker as drawn on screen. */
	private SkyPenColorPicker picker() {
		// Draws the decor view onto a 1080 by 1920 bitmap so the picker has been drawn, as on
		// screen, before it is found. The picker is the first child of PickerLayout.
		screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
		return (SkyPenColorPicker) ((ViewGroup) screen.findViewById(R.id.PickerLayout)).getChildAt(0);
	}

	private DigitalSettingData saved() {
		// A new instance reads the file, so the values come from what Save stored and not from the
		// screen's own objects.
		DigitalSettingData data = new DigitalSettingData();
		data.readFromSharedPref(host.app);
		return data;
	}
}
