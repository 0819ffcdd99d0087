/*
 * Runs a settings screen for a digital lock-screen clock widget, where the user edits the phrase
 * text, whether the phrase shows, its font and color, the alignment, and the order of three
 * preview rows (phrase, clock, date), all over a preview of the lock-screen background. initData
 * loads stored values into activity fields, and a saved instance Bundle can override them.
 * Dialogs, drag-and-drop, color swatches and a color picker then change only those fields, and
 * each change calls refresh() so the preview list redraws. Nothing is stored until Save, which
 * writes the fields and sends a broadcast; Cancel just finishes. onCreate builds the views, and
 * onAttachedToWindow later adds the color picker and applies the phrase enabled state.
 */
package com.almero.app.lockscreenclockwidget;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings.SettingNotFoundException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.almero.app.lockscreenclockwidget.TouchInterceptor.DropListener;
import com.almero.providers.skysettings.SKYDisplay;
import com.almero.widget.SkyEditText;

import java.util.HashMap;

/**
 * The ColorPickerListener callbacks come from the picker built in initPickerLayout. The
 * View.OnClickListener side handles the color swatch buttons. The preference listener redraws the
 * preview whenever the "DigitalWidget" preferences change.
 */
public class DigitalWidgetSetting extends Activity implements ColorPickerListener,OnClickListener, OnSharedPreferenceChangeListener{
    String TAG = "WidgetSetting";
    private ListView mListView;
    private PreviewListAdapter mAdapter;
    private FontTypeListAdapter mFontTypeAdapter;
    private RelativeLayout mSave;
    private RelativeLayout mCancel;
    private LinearLayout mAlignLayout;
    private LinearLayout mPhraseLayout;
    private LinearLayout mFontLayout;
    private LinearLayout phraseColorLayout;
    private LinearLayout previewBgLayout;
    private ToggleButton mToggle_Btn;
    private TextView mAlignText;
    private TextView mPhraseText;
    private TextView mFontText;
    private SkyEditText mEditText;
    /**
     * Holds three entries indexed by preview row position. Each value is one of
     * WidgetConst.PREVIEW_ORDER_TEXT, _CLOCK or _DATE, and drag-and-drop only permutes the values.
     */
    private int mOrderArray[];
    /**
     * The align dialog stores the chosen list position here, while the preview compares it with
     * WidgetConst.WIDGET_ALIGNE_* values, so those values must equal the positions in
     * R.array.widget_align.
     */
    private int mAlign;
    private String mPhraseString;
    private boolean mPhraseBool;
    /**
     * Position in R.array.fonts_type_entries; getFontFilePath turns it into a font file path.
     */
    int fontIndex = 0;
    private AlertDialog mFonttypeAlert;
    private AlertDialog mAlignAlert;
    private AlertDialog mPhraseAlert;
    private DigitalSettingData mDigitalSetData;
    private SharedPreferences mPrefs;
    /**
     * Set by mDropListener just before moveItem reads them.
     */
    private int mDropFromIndex;
    private int mDropToIndex;
    /**
     * Caches typefaces by font file path so font list rows don't load the same file again each
     * time getView runs.
     */
    private HashMap<String , Typeface> mTypefaces = new HashMap<String , Typeface>();
    /**
     * Marks mColorIndex when the phrase color came from the picker instead of a swatch.
     */
    private final int USER_COLOR = -1;
    private ViewGroup mPickerLayout;
    private ImageView mColorpickerDimImg;
    /**
     * Phrase color as ARGB; initData replaces the initial value before any view uses it.
     */
    private int mReturnColor = -2;
    private SkyPenColorPicker mColorPicker;
    /**
     * Swatch colors, indexed the same way as WidgetConst.mBGColorSetBtnId and mBGColorViewId.
     */
    private int[]mBgColorTable= {0xFF000000,0xFFFFFFFF,0xFFFFFF37,0xFFFF0000,0xFFA704ED,0xFF0224F7,0xFF01C21F,0xFFFA821D};
    private int mColorIndex;
    /**
     * Same entries as mBgColorTable with a smaller alpha; setPhraseEndable paints these when the
     * phrase is turned off.
     */
    private int[]mBgColorDimmedTable = {0x33000000,0x33FFFFFF,0x33FFFF37,0x33FF0000,0x33A704ED,0x330224F7,0x3301C21F,0x33FA821D};

    /**
     * Stays -1 until initVegaLockInfo reads the lock screen type; setLockType switches on it.
     */
    private int mLockScrType = -1;
    private String mLockScrPath;
    private String mPhraseFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("");

        setContentView(R.layout.digital_widget_setting);

        // Lets this activity show on top of the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Runs before the Bundle restore so that values restored after recreation override the
        // stored ones.
        initData();

        if(savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState, which keeps unsaved edits across
            // recreation.
            mColorIndex = savedInstanceState.getInt("color_index");
            mReturnColor = savedInstanceState.getInt("return_color");
            mAlign = savedInstanceState.getInt("mAlign");
            mPhraseString = savedInstanceState.getString("mPhraseString");
            mPhraseBool = savedInstanceState.getBoolean("mPhraseBool");
            mPhraseFont = savedInstanceState.getString("mPhraseFont");
            fontIndex = savedInstanceState.getInt("fontIndex");
            mOrderArray = new int[3];
            mOrderArray[0] = savedInstanceState.getInt("mOrderText");
            mOrderArray[1] = savedInstanceState.getInt("mOrderClock");
            mOrderArray[2] = savedInstanceState.getInt("mOrderDate");
        }

        // Must run before initPreviewBg, which reads mLockScrType and mLockScrPath; displayPreview
        // must run before initPreviewBg too, because it sets previewBgLayout.
        initVegaLockInfo();
        initHeader();
        displayPreview();
        initToggleBtn();
        initAlignLayer();
        initPhraseLayer();
        initPhraseFontLayer();
        initButton();

        initPreviewBg();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.v("");
        // Only the in-memory edits go into the Bundle; stored preferences change only on Save.
        outState.putInt("color_index", mColorIndex);
        outState.putInt("return_color", mReturnColor);
        outState.putInt("mAlign", mAlign);
        outState.putString("mPhraseString", mPhraseString);
        outState.putBoolean("mPhraseBool", mPhraseBool);
        outState.putString("mPhraseFont", mPhraseFont);
        outState.putInt("fontIndex", fontIndex);
        outState.putInt("mOrderText", mOrderArray[0]);
        outState.putInt("mOrderClock", mOrderArray[1]);
        outState.putInt("mOrderDate", mOrderArray[2]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("");

        // Dismisses open dialogs and drops view references so none of them outlive the activity.
        mAlignLayout = null;
        mPhraseLayout = null;
        phraseColorLayout = null;
        previewBgLayout = null;
        mFontLayout = null;
        mColorpickerDimImg = null;
        mToggle_Btn = null;

        mAlignText = null;
        mPhraseText = null;
        mFontText = null;
        mEditText = null;
        mDigitalSetData = null;
        mSave = null;
        mCancel = null;
        if(mPickerLayout != null) {
            mPickerLayout.removeAllViews();
            mPickerLayout = null;
        }
        mFontTypeAdapter = null;
        if (mTypefaces != null) {
            mTypefaces.clear();
            mTypefaces = null;
        }
        if(mFonttypeAlert != null) {
            mFonttypeAlert.dismiss();
            mFonttypeAlert = null;
        }
        if(mAlignAlert != null) {
            mAlignAlert.dismiss();
            mAlignAlert = null;
        }

        if(mColorPicker != null) {
            mColorPicker.clearRes();
            mColorPicker = null;
        }

        if(mPhraseAlert != null) {
            mPhraseAlert.dismiss();
            mPhraseAlert = null;
        }

        // Hands the whole view tree to WidgetUtils.recursiveRecycle once the activity is finished
        // with it.
        Window window = getWindow();
        if (window != null) {
            View v = window.getDecorView();
            WidgetUtils.recursiveRecycle(v);
        }
        if (mListView != null) {
            ((TouchInterceptor) mListView).setDropListener(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        // Pairs with the registration in initData, which onCreate always runs, so mPrefs is set
        // here.
        mPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    private void initData() {
        Log.v("");
        mDigitalSetData = new DigitalSettingData();
        // Loads the stored widget settings; the fields below copy them.
        mDigitalSetData.readFromSharedPref(getApplicationContext());
        // Any change in this preference file redraws the preview through
        // onSharedPreferenceChanged.
        mPrefs = getSharedPreferences("DigitalWidget", Context.MODE_PRIVATE);
        mPrefs.registerOnSharedPreferenceChangeListener(this);

        // Edits go to these fields; Save reads stored data again and overlays them.
        mOrderArray = new int[3];

        mAlign = mDigitalSetData.mAlign;
        mPhraseString = mDigitalSetData.mPhrase;
        mPhraseBool = mDigitalSetData.mShowPhrase;
        mReturnColor = mDigitalSetData.mPhraseColor;
        mColorIndex = mDigitalSetData.mPhraseColorIndex;
        mPhraseFont = mDigitalSetData.mPhraseFont;
        fontIndex = mDigitalSetData.mFontIndex;
        mOrderArray[0] = mDigitalSetData.mOrderArray[0];
        mOrderArray[1] = mDigitalSetData.mOrderArray[1];
        mOrderArray[2] = mDigitalSetData.mOrderArray[2];
    }

    private void initHeader() {
        Log.v("");
        ActionBar actionBar = getActionBar();

        // Styles the action bar and sets its title for this screen.
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.pt_tab_unselected_holo));
        actionBar.setTitle(R.string.widget_setting);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
    }

    private void displayPreview() {
        Log.v("");
        // setLockType later gives this layout the lock-screen background.
        previewBgLayout = (LinearLayout) findViewById(R.id.digital_widget_preview);

        // The layout's preview_list must be a TouchInterceptor, because the drop listener is set
        // through that type.
        mListView = (TouchInterceptor)findViewById(R.id.preview_list);
        initListView();
    }

    private void initListView() {
        Log.v("");
        mAdapter = new PreviewListAdapter();
        mListView.setAdapter(mAdapter);
        // Rows are not focusable or clickable; the only way to change their order is the drop
        // listener.
        mListView.setFocusable(false);
        mListView.setClickable(false);
        ((TouchInterceptor)mListView).setDropListener(mDropListener);
        mListView.setDivider(null);
    }

    private DropListener mDropListener = new TouchInterceptor.DropListener() {
        // from and to are row positions; dropping a row back on its own place changes nothing.
        public void drop(int from, int to) {
            if (from != to) {
                mDropFromIndex = from;
                mDropToIndex = to;
                moveItem();
            }
        }
    };

    /**
     * Takes the entry at the from position out and puts it in at the to position, shifting the
     * entries between. For example, order [T, C, D] dropped from 0 to 2 saves T, shifts to [C, D,
     * D], then ends as [C, D, T]. Dropped from 2 to 0, it saves D, shifts to [T, T, C], then ends
     * as [D, T, C].
     */
    private void moveItem() {
        Log.v("");
        if(mDropFromIndex <  mDropToIndex){
            int i;
            int tmp = mOrderArray[mDropFromIndex];
            for (i = mDropFromIndex; i < mDropToIndex; i++) {
                mOrderArray[i] = mOrderArray[i + 1];
            }
            mOrderArray[mDropToIndex] = tmp;

             // Also copies the new order into mDigitalSetData; Save still copies mOrderArray over
             // it.
             mDigitalSetData.mOrderArray[0] = mOrderArray[0];
             mDigitalSetData.mOrderArray[1] = mOrderArray[1];
             mDigitalSetData.mOrderArray[2] = mOrderArray[2];
            }
            else if (mDropToIndex < mDropFromIndex) {
             int i;
             int tmp = mOrderArray[mDropFromIndex];
             for (i = mDropFromIndex; i > mDropToIndex; i--) {
            mOrderArray[i] = mOrderArray[i - 1];
           }
           mOrderArray[mDropToIndex] = tmp;
           mDigitalSetData.mOrderArray[0] = mOrderArray[0];
           mDigitalSetData.mOrderArray[1] = mOrderArray[1];
           mDigitalSetData.mOrderArray[2] = mOrderArray[2];
        }
        // Redraws the rows in the new order.
        refresh();
    }

    /**
     * Backs the three-row preview list; each row shows the phrase image, the clock layout or the
     * date layout, chosen by mOrderArray at that position.
     */
    public class PreviewListAdapter extends BaseAdapter {
        public PreviewListAdapter(){
            Log.v("");
        }

        @Override
        public int getCount() {
            // Always three rows, one each for phrase, clock and date.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Returns the row's content type, so the id follows the content as rows move.
            return mOrderArray != null ? mOrderArray[position] : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row; each branch below sets the visibility of all the views it
            // uses, so old state from reuse is overwritten.
            if(convertView == null)
                convertView = LayoutInflater.from(DigitalWidgetSetting.this).inflate(R.layout.digital_widget_list_group,null);
            if (convertView == null) {
                return null;
            }
            ImageView text = (ImageView) convertView.findViewById(R.id.title);
            LinearLayout clock = (LinearLayout) convertView.findViewById(R.id.clock_layout);
            LinearLayout date = (LinearLayout) convertView.findViewById(R.id.date_layout);
            ImageView handler = (ImageView) convertView.findViewById(R.id.widget_preview_rearrange_handler);
            // Any other mAlign value leaves no gravity.
            int gravity = Gravity.NO_GRAVITY;
            // Alignment applies to the clock and date layouts through gravity; the phrase gets its
            // alignment inside the bitmap from setPreviewText.
            if(mAlign == WidgetConst.WIDGET_ALIGNE_LEFT) gravity = Gravity.LEFT;
            else if(mAlign == WidgetConst.WIDGET_ALIGNE_CENTER) gravity = Gravity.CENTER_HORIZONTAL;
            else if(mAlign == WidgetConst.WIDGET_ALIGNE_RIGHT) gravity = Gravity.RIGHT;

            // The three position branches are the same apart from which mOrderArray entry they
            // read.
            if(position == 0) {
                if(mOrderArray[0] == WidgetConst.PREVIEW_ORDER_TEXT) {
                    // A hidden phrase uses INVISIBLE, not GONE, so its row keeps its space in the
                    // preview.
                    if(!mPhraseBool) {
                        text.setVisibility(View.INVISIBLE);
                        handler.setVisibility(View.INVISIBLE);
                    } else {
                        setPreviewText(text);
                        text.setVisibility(View.VISIBLE);
                        handler.setVisibility(View.VISIBLE);
                    }
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                } else if(mOrderArray[0] == WidgetConst.PREVIEW_ORDER_CLOCK) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                    handler.setVisibility(View.VISIBLE);
                    clock.setGravity(gravity);
                } else if(mOrderArray[0] == WidgetConst.PREVIEW_ORDER_DATE) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.VISIBLE);
                    handler.setVisibility(View.VISIBLE);
                    date.setGravity(gravity);
                }
            } else if(position == 1) {
                if(mOrderArray[1] == WidgetConst.PREVIEW_ORDER_TEXT) {
                    if(!mPhraseBool) {
                        text.setVisibility(View.INVISIBLE);
                        handler.setVisibility(View.INVISIBLE);
                    } else {
                        setPreviewText(text);
                        text.setVisibility(View.VISIBLE);
                        handler.setVisibility(View.VISIBLE);
                    }
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                } else if(mOrderArray[1] == WidgetConst.PREVIEW_ORDER_CLOCK) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                    handler.setVisibility(View.VISIBLE);
                    clock.setGravity(gravity);
                } else if(mOrderArray[1] == WidgetConst.PREVIEW_ORDER_DATE) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.VISIBLE);
                    handler.setVisibility(View.VISIBLE);
                    date.setGravity(gravity);
                }
            } else if(position == 2) {
                if(mOrderArray[2] == WidgetConst.PREVIEW_ORDER_TEXT) {
                    if(!mPhraseBool) {
                        text.setVisibility(View.INVISIBLE);
                        handler.setVisibility(View.INVISIBLE);
                    } else {
                        setPreviewText(text);
                        text.setVisibility(View.VISIBLE);
                        handler.setVisibility(View.VISIBLE);
                    }
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                } else if(mOrderArray[2] == WidgetConst.PREVIEW_ORDER_CLOCK) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                    handler.setVisibility(View.VISIBLE);
                    clock.setGravity(gravity);
                } else if(mOrderArray[2] == WidgetConst.PREVIEW_ORDER_DATE) {
                    text.setVisibility(View.GONE);
                    clock.setVisibility(View.GONE);
                    date.setVisibility(View.VISIBLE);
                    handler.setVisibility(View.VISIBLE);
                    date.setGravity(gravity);
                }
            }
            return convertView;
        }

        public void refreshList() {
            // Makes the list call getView again, which reads the current fields.
            notifyDataSetChanged();
        }
    }

    /**
     * Called after every edit and on preference changes; it does nothing before initListView
     * creates the adapter.
     */
    public void refresh() {
        Log.v("");
        if (mAdapter != null) {
            mAdapter.refreshList();
        }
    }

    /**
     * Draws the phrase into a bitmap with WidgetUtils.buildUpdate, using the current font path,
     * color and a size worked out from the text. An mAlign that matches none of the constants
     * keeps the default CENTER.
     */
    private void setPreviewText(ImageView title) {
        Log.v("");
        Align align = Align.CENTER;
        int fontsize = WidgetUtils.getFontSize(mPhraseString);
        if(mAlign == WidgetConst.WIDGET_ALIGNE_LEFT) align = Align.LEFT;
        else if(mAlign == WidgetConst.WIDGET_ALIGNE_CENTER) align = Align.CENTER;
        else if(mAlign == WidgetConst.WIDGET_ALIGNE_RIGHT) align = Align.RIGHT;
        title.setImageBitmap(WidgetUtils.buildUpdate(this, mPhraseString, mPhraseFont, fontsize, mReturnColor, align, WidgetConst.PREVIEW_FONT));
    }
    private void initAlignLayer() {
        Log.v("");
        mAlignLayout = (LinearLayout)findViewById(R.id.set_widget_align);
        mAlignText = (TextView)findViewById(R.id.widget_align_string);
        // Shows the stored alignment name at start; mAlign must be a valid index into
        // R.array.widget_align.
        showAlignText(mAlign);
        mAlignLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showAlignDialog();
            }
        });
    }

    private void showAlignDialog() {
        Log.v("");
        // Builds a new dialog only when none is on screen, so repeated taps don't stack dialogs.
        if(mAlignAlert == null || mAlignAlert.isShowing() == false) {
            mAlignAlert =
                new AlertDialog.Builder(this)
                .setTitle(R.string.widget_set_align)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .setSingleChoiceItems(R.array.widget_align, mAlign, new DialogInterface.OnClickListener() {

                    // The chosen alignment is applied to the field, the label and the preview at
                    // once, but it is stored only on Save.
                    public void onClick(DialogInterface dialog, int which) {
                        mAlign = which;
                        showAlignText(mAlign);
                        refresh();
                        dialog.dismiss();
                    }
                })
                .show();
        }
    }
    private void showTextInputDialog() {
        Log.v("");

        // Ignores the tap while the phrase dialog is already on screen.
        if (mPhraseAlert != null && mPhraseAlert.isShowing()) {
            Log.d("popup is showing. return.");
            return;
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_phrase, null);
        // Each opening inflates a new editor and replaces mEditText, which the watcher and OK
        // button read.
        mEditText = (SkyEditText) view.findViewById(R.id.Phrase_edit);
        mEditText.setSkyEditTextId(0);
        mEditText.setText(mPhraseString);
        // mPhraseString must be non-null here; the caret starts at the end of the text.
        int len = mPhraseString.length();
        mEditText.setSelection(len);
        // Rejects input that would make the phrase wider than the phrase field minus a margin
        mEditText.addTextChangedListener(new TextWatcher() {
            // Holds the text, its pixel width and the change start, all taken before each edit, so
            // an edit that is too wide can be rolled back.
            String mBeforeText;
            int mBeforeTextWidth = 0;
            int mAfterTextWidth = 0;
            int mCurPos = 0;
            // Margin in pixels taken off the phrase row's width.
            final int WIDTH_LIMIT = 100;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Measures the whole text with the editor's own paint before the change is
                // applied.
                Rect bounds = new Rect();
                Paint textPaint = mEditText.getPaint();
                textPaint.getTextBounds(s.toString(), 0, s.toString().length(), bounds);
                mBeforeTextWidth = bounds.width();
                mBeforeText = s.toString();
                mCurPos = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Rect bounds = new Rect();
                Paint textPaint = mEditText.getPaint();
                textPaint.getTextBounds(s.toString(), 0, s.toString().length(), bounds);
                mAfterTextWidth = bounds.width();
                // The limit comes from the laid-out width of the phrase label on the settings
                // screen.
                int phraseWidth = mPhraseText.getWidth();
                // An edit that does not make the text wider, such as a delete, is always accepted.
                if(mBeforeTextWidth > 0 && mBeforeTextWidth >= mAfterTextWidth) {
                    Log.w("before is longer. return.");
                    return;
                } else if(mAfterTextWidth > (phraseWidth - WIDTH_LIMIT)) {
                    // setText calls beforeTextChanged again with start 0, so the edit's position is
                    // taken first.
                    int curPos = mCurPos;
                    mEditText.setText(mBeforeText);
                    // A position past the end of the restored text makes setSelection throw, and
                    // the caret goes to the start instead.
                    try {
                        mEditText.setSelection(curPos);
                    } catch(Exception e) {
                        Log.e("" + e);
                        mEditText.setSelection(0);
                    }
                }
            }
        });

        // OK copies the editor text to mPhraseString, updates the label and redraws the preview;
        // Cancel leaves mPhraseString as it was. Either way nothing is stored until Save.
        mPhraseAlert =
        new AlertDialog.Builder(this)
            .setTitle(R.string.widget_set_phrase)
            .setView(view)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })

            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mPhraseString = mEditText.getText().toString();
                    Log.d("setPositiveButton :: mPhraseString = " + mPhraseString);
                    mPhraseText.setText(mPhraseString);
                    refresh();
                    dialog.dismiss();
                }
            })

            .create();

        // Opens the soft keyboard together with the dialog.
        mPhraseAlert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mPhraseAlert.show();
    }
    private void initPhraseLayer() {
        Log.v("");
        mPhraseLayout = (LinearLayout)findViewById(R.id.phrase_layout);
        mPhraseText = (TextView)findViewById(R.id.widget_phrase_string);
        mPhraseText.setText(mPhraseString);
        // The color row and the picker's dim overlay are found here; setPhraseEndable and the
        // picker touch handling use them later.
        phraseColorLayout = (LinearLayout)findViewById(R.id.set_widget_phrase_color);
        mColorpickerDimImg = (ImageView)findViewById(R.id.PickerLayout_DimImg);

        mPhraseLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showTextInputDialog();
            }
        });
    }
    private void initPhraseFontLayer() {
        Log.v("");
        // The adapter is built once and reused by every font dialog.
        mFontTypeAdapter = new FontTypeListAdapter(getResources().getStringArray(R.array.fonts_type_entries));
        mFontLayout = (LinearLayout)findViewById(R.id.set_widget_phrase_font);
        mFontText = (TextView)findViewById(R.id.widget_font_type_string);
        // fontIndex must be a valid index into R.array.fonts_type_entries.
        mFontText.setText(getFontName(fontIndex));
        mFontLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showFontDialog();
            }
        });
    }

    private void showFontDialog() {
        Log.v("");
        // As with the align dialog, a new dialog is built only when none is showing, so each
        // opening reads the current fontIndex.
        if(mFonttypeAlert == null || mFonttypeAlert.isShowing() == false) {
            mFonttypeAlert =
                new AlertDialog.Builder(this)
                .setTitle(R.string.widget_font_type)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setAdapter(mFontTypeAdapter, new DialogInterface.OnClickListener() {
                    // Choosing a font updates the index, the label and the font file path used to
                    // draw the phrase preview.
                    public void onClick(DialogInterface dialog, int which) {
                        fontIndex = which;
                        mFontText.setText(getFontName(fontIndex));
                         mPhraseFont = getFontFilePath(fontIndex);
                        refresh();
                        dialog.dismiss();
                    }
                })

                .show();
            // Scrolls the dialog list so the current font's row is in view.
            mFonttypeAlert.getListView().setSelection(fontIndex);
        }
    }

    /**
     * Feeds the font dialog; each row shows the font name in its own typeface, with a radio image
     * marking fontIndex. Observer registration is ignored, so the rows reflect fontIndex as it was
     * when the dialog was built.
     */
    class FontTypeListAdapter implements ListAdapter {
        String[] title;
        public FontTypeListAdapter(String[] value) {
            Log.v("");
            title = value;
        }
        public int getCount() {
            return title.length;
        }
        public Object getItem(int position) {
            return title[position];
        }
        public long getItemId(int position) {
            return 0;
        }
        public int getItemViewType(int position) {
            return 0;
        }
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView.
            LinearLayout lnrLayout = new LinearLayout(DigitalWidgetSetting.this);
            View.inflate(DigitalWidgetSetting.this,R.layout.fonttypelayout,lnrLayout);
            TextView tv = (TextView)lnrLayout.findViewById(R.id.fontadapter_title);
            tv.setText(title[pos]);
            String strFontFilePath = getFontFilePath(pos);
            // Loads each font file once and then serves it from mTypefaces.
            Typeface typeface = mTypefaces.get(strFontFilePath);
            if(typeface == null) {
                typeface = Typeface.createFromFile(strFontFilePath);
                mTypefaces.put(strFontFilePath, typeface);
            }
            // Keeps the default typeface when none was made.
            if(typeface != null) {
                tv.setTypeface(typeface);
            }
            ImageView rb = (ImageView)lnrLayout.findViewById(R.id.radio);

            // Only the row at fontIndex gets the selected radio image.
            if(pos == fontIndex) rb.setBackgroundResource(R.drawable.radioselect);
            else rb.setBackgroundResource(R.drawable.radionone);
            return lnrLayout;
        }
        public int getViewTypeCount() {
            return 1;
        }
        public boolean hasStableIds() {
            return false;
        }
        public boolean isEmpty() {
            return title.length == 0;
        }
        public void registerDataSetObserver(DataSetObserver observer) {
        }
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
        /**
         * Reports that not every row is enabled, but isEnabled returns true for each position.
         */
        public boolean areAllItemsEnabled() {
            return false;
        }
        public boolean isEnabled(int position) {
            return true;
        }
    }

    /**
     * Maps a font list position to a file path under /system/fonts. Positions 0 to 13 have a path,
     * and any other position gives null.
     */
    private String getFontFilePath(int nFontType) {
    	Log.d("nFontType=" + nFontType);
        String strFilePath = null;
        switch(nFontType) {
        case 0: strFilePath = "/system/fonts/Vega_Gothic.ttf"; break;
        case 1: strFilePath = "/system/fonts/Vega_Brand.ttf"; break;
        case 2: strFilePath = "/system/fonts/Roboto-Regular.ttf"; break;
        case 3: strFilePath = "/system/fonts/Sandol_Kwangsu.ttf"; break;
        case 4: strFilePath = "/system/fonts/Sandol_Myungjo.ttf"; break;
        case 5: strFilePath = "/system/fonts/Sandol_Blue.ttf"; break;
        case 6: strFilePath = "/system/fonts/Sandol_Star.ttf"; break;
        case 7: strFilePath = "/system/fonts/Sandol_Bbori.ttf"; break;
        case 8: strFilePath = "/system/fonts/Sandol_Manner.ttf"; break;
        case 9: strFilePath = "/system/fonts/Sandol_Candy.ttf"; break;
        case 10: strFilePath = "/system/fonts/Sandol_Gongju.ttf"; break;
        case 11: strFilePath = "/system/fonts/Sandol_Young.ttf"; break;
        case 12: strFilePath = "/system/fonts/SeoulHangang.ttf"; break;
        case 13: strFilePath = "/system/fonts/SeoulNamsan.ttf"; break;
        }

        return strFilePath;
    }

    /**
     * Maps a font position to a short name, with null outside 0 to 13.
     */
    private String getFontFileName(int nFontType) {
        String strFilePath = null;

        switch(nFontType) {
        case 0: strFilePath = "vegagothic"; break;
        case 1: strFilePath = "android_default"; break;
        case 2: strFilePath = "kwangsu"; break;
        case 3: strFilePath = "gothic"; break;
        case 4: strFilePath = "myungjo"; break;
        case 5: strFilePath = "blue"; break;
        case 6: strFilePath = "star"; break;
        case 7: strFilePath = "bbori"; break;
        case 8: strFilePath = "manner"; break;
        case 9: strFilePath = "candy"; break;
        case 10: strFilePath = "gongju"; break;
        case 11: strFilePath = "young"; break;
        case 12: strFilePath = "hangang"; break;
        case 13: strFilePath = "namsan"; break;
        }

        return strFilePath;
    }

    /**
     * Reads the name from R.array.fonts_type_entries; an index outside the array throws.
     */
    public String getFontName(int index) {
        Log.v("");
        String[] fontTypeNames = getResources().getStringArray(R.array.fonts_type_entries);
        return fontTypeNames[index];
    }

    private void initToggleBtn() {
        mToggle_Btn = (ToggleButton)findViewById(R.id.widget_phrase_toggle);
        // Starts from the stored show-phrase flag; the dependent controls are enabled later by
        // setPhraseEndable from onAttachedToWindow.
        mToggle_Btn.setChecked(mPhraseBool);
        Log.d("initToggleBtn :: " + mPhraseBool);
        mToggle_Btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Reads the new checked state, then enables or dims every phrase-related control
                // to match.
                mPhraseBool = mToggle_Btn.isChecked();
                setPhraseEndable();
            }
        });
    }

    private void showAlignText(int value) {
        Log.v("");
        // value must be a valid index into R.array.widget_align.
        String[] alignNames = getResources().getStringArray(R.array.widget_align);
        mAlignText.setText(alignNames[value]);
    }

    private void initButton() {
        Log.v("");
        mSave = (RelativeLayout)findViewById(R.id.digital_widget_action_button_done);
        mCancel = (RelativeLayout)findViewById(R.id.digital_widget_action_button_cancel);
        // Save reads stored data again first, so any settings this screen doesn't edit keep their
        // stored values. It then overlays every edited field, writes the result, announces the
        // change with a DIGITALWIDGET_SETTING_CHANGED broadcast and closes.
        mSave.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if(mDigitalSetData == null)
                    mDigitalSetData = new DigitalSettingData();
                mDigitalSetData.readFromSharedPref(DigitalWidgetSetting.this);
                mDigitalSetData.mAlign = mAlign;
                mDigitalSetData.mPhrase = mPhraseString;
                mDigitalSetData.mShowPhrase = mPhraseBool;
                mDigitalSetData.mPhraseColor = mReturnColor;
                mDigitalSetData.mPhraseColorIndex = mColorIndex;
                mDigitalSetData.mPhraseFont = mPhraseFont;
                mDigitalSetData.mFontIndex = fontIndex;
                mDigitalSetData.mOrderArray[0] = mOrderArray[0];
                mDigitalSetData.mOrderArray[1] = mOrderArray[1];
                mDigitalSetData.mOrderArray[2] = mOrderArray[2];
                Log.d("mSave :: mPhraseString =  " + mPhraseString );
                Log.d("mSave :: mReturnColor =  " +  mReturnColor);
                mDigitalSetData.writeToSharedPref(DigitalWidgetSetting.this);

                Intent intent = new Intent(WidgetConst.DIGITALWIDGET_SETTING_CHANGED);
                sendBroadcast(intent);

                finish();
            }
        });
        // Cancel closes without writing, so all edits are dropped.
        mCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPreviewBg(){
        Log.v("");
        // Shows the system wallpaper behind the window; setLockType may then cover the preview
        // with the lock-screen image.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        setLockType();
    }

    /**
     * Turns the phrase title, text, font and color controls on or off to match the toggle. When
     * off, swatches get dimmed colors and none is shown as selected, the picker stops sending
     * callbacks, and the dim image covers it. When on, full colors return and only the swatch at
     * mColorIndex is shown as selected (none for USER_COLOR), and the picker reports to this
     * activity again.
     */
    private void setPhraseEndable() {
        boolean enabled = mToggle_Btn.isChecked();
        Log.d("setPhraseEndable :: enabled = " + enabled);
        TextView phraseTitle = (TextView)findViewById(R.id.widget_phrase_title_string);
        phraseTitle.setEnabled(enabled);
        mPhraseLayout.setEnabled(enabled);
        mPhraseText.setEnabled(enabled);
        TextView fonttypeTitle = (TextView)findViewById(R.id.widget_font_type_title);
        fonttypeTitle.setEnabled(enabled);
        mFontLayout.setEnabled(enabled);
        mFontText.setEnabled(enabled);

        phraseColorLayout.setEnabled(enabled);
        TextView colorTitle = (TextView)findViewById(R.id.widget_text_color_title);
        colorTitle.setEnabled(enabled);
        // The color and view id tables must each be at least as long as
        // WidgetConst.mBGColorSetBtnId.
        for (int index = 0; index < WidgetConst.mBGColorSetBtnId.length; index++) {
            if(enabled == false) {
                findViewById(WidgetConst.mBGColorSetBtnId[index]).setBackgroundColor(mBgColorDimmedTable[index]);
                findViewById(WidgetConst.mBGColorViewId[index]).setActivated(enabled);

                if(mColorPicker != null){
                    mColorPicker.setEnabled(enabled);
                    mColorPicker.setListener(null);
                }
                mColorpickerDimImg.setVisibility(View.VISIBLE);
            } else {
                findViewById(WidgetConst.mBGColorSetBtnId[index]).setBackgroundColor(mBgColorTable[index]);
                findViewById(WidgetConst.mBGColorViewId[index]).setActivated(index == mColorIndex);
                if(mColorPicker != null){
                    mColorPicker.setEnabled(enabled);
                    mColorPicker.setListener(this);
                }
                mColorpickerDimImg.setVisibility(View.GONE);
            }
            findViewById(WidgetConst.mBGColorViewId[index]).setEnabled(enabled);
            findViewById(WidgetConst.mBGColorSetBtnId[index]).setEnabled(enabled);
        }
        // Redraws the preview so the phrase row becomes visible or hidden.
        refresh();
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        Log.v("");
        // The picker is built here, and setPhraseEndable runs after it because it changes the
        // picker's state and the swatch views.
        initPickerLayout();
        setPhraseEndable();
    }

    private void initPickerLayout() {
        Log.v("");
        // The null check makes sure only one picker is ever added, even if this runs again.
        if(mPickerLayout == null){
            mPickerLayout = (ViewGroup)findViewById(R.id.PickerLayout);
            // Before layout the container can report zero size, so 984 by 624 pixels is used
            // instead; the spacing values are dip integers from resources, changed to pixels.
            mColorPicker = new SkyPenColorPicker(this, mPickerLayout.getWidth()==0 ? 984 : mPickerLayout.getWidth(),
                    mPickerLayout.getHeight()==0 ? 624 : mPickerLayout.getHeight(), WidgetUtils.getPxFromDip(this, getResources().getInteger(R.integer.COLOR_PICKER_BG_LR_SPACE)),
                    WidgetUtils.getPxFromDip(this, getResources().getInteger(R.integer.COLOR_PICKER_BG_BR_HEIGHT)), WidgetUtils.getPxFromDip(this, getResources().getInteger(R.integer.COLOR_PICKER_BG_V_SPACE)));
            mColorPicker.setListener(this);
            mPickerLayout.addView(mColorPicker);
            initColorTable();
        }
    }

    /**
     * mColorIndex must be USER_COLOR or a valid swatch index.
     */
    private void initColorTable(){
        Log.v("");
        // A color from the picker marks no swatch.
        if(mColorIndex != USER_COLOR)
            findViewById(WidgetConst.mBGColorViewId[mColorIndex]).setActivated(true);
        setColorValue(mReturnColor);

        // Paints each swatch and sends its clicks to onClick.
        for (int index = 0; index < WidgetConst.mBGColorSetBtnId.length; index++) {
            findViewById(WidgetConst.mBGColorSetBtnId[index]).setBackgroundColor(mBgColorTable[index]);
            findViewById(WidgetConst.mBGColorSetBtnId[index]).setOnClickListener(this);
            findViewById(WidgetConst.mBGColorSetBtnId[index]).setFocusable(false);
        }

        // While the user touches the picker, the phrase color row is told not to intercept the
        // touch, so the drag stays with the picker; returning false lets the picker still handle
        // the event itself.
        mColorPicker.mColorMainPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(phraseColorLayout != null)
                    phraseColorLayout.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mColorPicker.mColorPickerBrightness.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(phraseColorLayout != null)
                    phraseColorLayout.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Marks every swatch as not selected; the color fields stay as they are.
     */
    private void clearFocusColorTable(){
        Log.v("");
        for (int index = 0; index < WidgetConst.mBGColorSetBtnId.length; index++) {
          findViewById(WidgetConst.mBGColorViewId[index]).setActivated(false);
        }
    }

    /**
     * Splits out the color's red, green and blue bytes, so 0xFF123456 gives {0x12, 0x34, 0x56};
     * the masks drop the alpha byte.
     */
    private void setColorValue(int color) {
        Log.v("");
        int[] colorArr = new int[] {
            (color & 0xFF0000) / 0x10000,
            (color & 0xFF00) / 0x100,
            (color & 0xFF)
        };
    }

    /**
     * Matches the clicked view against the swatch ids; a view that isn't a swatch changes nothing.
     */
    @Override
    public void onClick(View v) {
        Log.v("");
        for (int index = 0; index < WidgetConst.mBGColorSetBtnId.length; index++) {
            if(v.getId() == WidgetConst.mBGColorSetBtnId[index]) {
                clearFocusColorTable();
                findViewById(WidgetConst.mBGColorViewId[index]).setActivated(true);

                // Takes the color from the swatch table, redraws the preview, and sets the
                // picker's brightness from the same color.
                mReturnColor = mBgColorTable[index];
                refresh();
                setColorValue(mReturnColor);
                if(mColorPicker != null)
                    mColorPicker.setColorPickerBrightness(mReturnColor);
                // Records which swatch is selected; setPhraseEndable uses it to mark that swatch
                // again.
                mColorIndex = index;
                break;
            }
        }
    }
    /**
     * Called through ColorPickerListener; it only clears the swatch marks, and mColorIndex is left
     * as it was.
     */
    @Override
    public void resetColorTable() {
        Log.v("");
        clearFocusColorTable();
    }

    /**
     * Ignored; only setPickerSampleColor changes the phrase color.
     */
    @Override
    public void setPickerColor(int color) {
    }

    @Override
    public void setPickerSampleColor(int color) {
        Log.v("");
        // A picker color matches no swatch, so no swatch shows as selected.
        mColorIndex = USER_COLOR;
        // The picker color becomes the phrase color and shows in the preview at once.
        mReturnColor = color;
        setColorValue(mReturnColor);
        refresh();
    }

    /**
     * Reads the lock-screen type and image path from SKYDisplay settings. If the setting is
     * missing, or the provider throws IllegalArgumentException, it reads the system properties
     * instead. A null path becomes SKYDisplay.HOLD_SCREEN_PATH_DEFAULT.
     */
    public void initVegaLockInfo(){
        try {
            mLockScrType = SKYDisplay.getInt(getContentResolver(), SKYDisplay.HOLD_SCREEN_TYPE);
            Log.d("set keyguard wallpaper type (DB): " + mLockScrType);
            mLockScrPath = SKYDisplay.getString(getContentResolver(), SKYDisplay.HOLD_SCREEN_PATH);
            Log.d("set keyguard wallpaper path (DB) : " + mLockScrPath);
            if(mLockScrPath == null)
                mLockScrPath = SKYDisplay.HOLD_SCREEN_PATH_DEFAULT;

        } catch (SettingNotFoundException e) {
            Log.e("Can not found skylock style type.");
            getVegaLockInfoProp();
        } catch (IllegalArgumentException e){
            Log.e("Attempt to launch content provider before system ready");
            getVegaLockInfoProp();
        }  finally {
            Log.d("lock src : " + mLockScrType);
            Log.d("lock src path : " + mLockScrPath);
        }
    }

    /**
     * A missing type property gives -1, which becomes the default type. A missing path gives the
     * default image.
     */
    private void getVegaLockInfoProp(){
        mLockScrType = SystemProperties.getInt("persist.sky.kg.pref.src", -1);
        Log.d("get keyguard wallpaper type : " + mLockScrType);
        if( mLockScrType == -1) mLockScrType = SKYDisplay.HOLD_SCREEN_TYPE_DEFAULT;

        mLockScrPath = SystemProperties.get("persist.sky.kg.pref.path", "UNSPECIFIED");
        Log.d("get keyguard wallpaper path : " + mLockScrPath);
        if("UNSPECIFIED".equals(mLockScrPath)){
            mLockScrPath = SKYDisplay.HOLD_SCREEN_PATH_DEFAULT;
        }
    }

    /**
     * For the gallery and home-default types, the preview gets the lock-screen image. For
     * HOME_SETTING, the background is cleared so the window wallpaper shows. Any other type keeps
     * the background the layout already has.
     */
    public void setLockType() {
        Log.d("mLockScrType=" + mLockScrType);
        switch (mLockScrType) {
            case SKYDisplay.HOLD_SCREEN_TYPE_GALLERY:
            case SKYDisplay.HOLD_SCREEN_TYPE_HOME_DEF:
                setVegaBgDrawable(getResources());
                break;
            case SKYDisplay.HOLD_SCREEN_TYPE_HOME_SETTING:
                previewBgLayout.setBackground(null);
                break;
        }
    }
    /**
     * Returns null when the property "persist.sky.kg.pref.hold" is "1". Otherwise it decodes the
     * image at mLockScrPath and crops a strip from the top that is as wide as the image and as
     * tall as the preview height in pixels. It then scales that strip to exactly the preview width
     * and height. Any exception, such as a missing file, is logged and gives null.
     */
    private Drawable getVegaBgDrawable(Resources res){
        Log.d("get sky background drawable..");
        Log.w("background image path : " + mLockScrPath);
        try {
            String state = SystemProperties.get("persist.sky.kg.pref.hold", "0");
            if("1".equals(state)){
                Log.e("background bitmap is not ready...");
                return null;
            } else {
                Bitmap bm = BitmapFactory.decodeFile(mLockScrPath);
                // For example, a 720 pixel wide image with a preview height of 300 pixels gives a
                // 720 by 300 crop taken from its top edge.
                Bitmap resizeBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), WidgetUtils.convertDiptoPix(this, WidgetConst.WIDGET_PREVIEW_LAYOUT_HEIGHT));
                resizeBm = Bitmap.createScaledBitmap(resizeBm, WidgetUtils.convertDiptoPix(this, WidgetConst.WIDGET_PREVIEW_LAYOUT_WIDTH), WidgetUtils.convertDiptoPix(this, WidgetConst.WIDGET_PREVIEW_LAYOUT_HEIGHT), false);
                // The decoded bitmap is released once the scaled copy exists.
                if(bm != null)
                    bm.recycle();
                if(resizeBm != null) {
                    Drawable dr = new BitmapDrawable(res, resizeBm);
                    // Dithering is off for the preview background.
                    dr.setDither(false);
                    return dr;
                }
                Log.e("background bitmap is null...");
            }
        } catch (Exception e) {
            Log.e("failed background bitmap..." + e);
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Wraps the bitmap in FastBitmapDrawable; if no drawable was made, the preview background is
     * left unchanged.
     */
    private void setVegaBgDrawable(Resources res){
        BitmapDrawable drawable = (BitmapDrawable)getVegaBgDrawable(res);
        Log.d("setVegaBgDrawable() " + drawable);
        if(drawable != null){
            previewBgLayout.setBackground(new FastBitmapDrawable(drawable.getBitmap()));
        } else {
            Log.e("setVegaBgDrawable() ... drawable value is null!!!");
        }
    }

    /**
     * Draws one bitmap at its own size, centered left to right and pinned to the bottom of its
     * bounds. Alpha and color filters are ignored, and it reports itself as opaque only when the
     * bitmap has no alpha channel.
     */
    private class FastBitmapDrawable extends Drawable {
        private Bitmap mBitmap;
        private int mOpacity;

        private FastBitmapDrawable(Bitmap bitmap) {
            Log.v("");
            mBitmap = bitmap;
            mOpacity = mBitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        }

        @Override
        public void draw(Canvas canvas) {
            Log.v("");
            // For bounds of 1080 by 400 and a 1000 by 300 bitmap, the bitmap is drawn at x 40 and
            // y 100.
            canvas.drawBitmap(
                    mBitmap, (getBounds().width()-mBitmap.getWidth())/2, getBounds().height() - mBitmap.getHeight(), null);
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

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any changed key redraws the preview; the key itself is not checked.
        refresh();
    }
}
