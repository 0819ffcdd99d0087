/*
 * Builds a vertical color picker from a hue field on top, a spacer, and a brightness strip below,
 * all sized from the constructor's pixel arguments. Touching the field reads the pixel under the
 * finger from an off-screen bitmap and stores it in the shared mSetColor. The strip is then
 * redrawn as a white-to-color-to-black gradient, and a color is read back from it at its marker.
 * While dragging, that color goes to the listener as a sample, and on release as the picked color.
 * Both inner views share mCircleRadius, mSetColor and the outer listener, and with no listener set
 * they ignore touches.
 */
package com.almero.app.lockscreenclockwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SkyPenColorPicker extends LinearLayout {

    /**
     * Set by the ColorMainPicker constructor to 6 dp in pixels and read by ColorPickerBrightness
     * to size its marker, so the main picker must be built first, as the constructor does.
     */
    private int mCircleRadius;

    /**
     * Last color taken from either view, and the base color the brightness strip uses on its first
     * draw.
     */
    public int mSetColor = Color.BLACK;
    private ColorPickerListener mListener;
    public ColorMainPicker mColorMainPicker;
    public ColorPickerBrightness mColorPickerBrightness;

    /**
     * Drops the listener and recycles both views' bitmaps; the view fields are null afterwards, so
     * a later setColorPickerBrightness does nothing.
     */
    public void clearRes() {
        mListener = null;
        if ( mColorMainPicker != null ) {
            mColorMainPicker.clearRes();
        }
        if ( mColorPickerBrightness != null ) {
            mColorPickerBrightness.clearRes();
        }
        mColorMainPicker = null;
        mColorPickerBrightness = null;
    }

    /**
     * For example, pickerWidth 300, colorEdge 10, pickerHeight 400, brightnessLayoutHeight 60 and
     * blankspaceLayoutHeight 20 give a 280x320 main picker, a 300x20 spacer and a 280x60 strip.
     */
    public SkyPenColorPicker(Context context, int pickerWidth, int pickerHeight, int colorEdge, int brightnessLayoutHeight, int blankspaceLayoutHeight) {
        super(context);

        LinearLayout blankspaceLayout = new LinearLayout(context);
        RelativeLayout mainPickerLayout = new RelativeLayout(context);
        LinearLayout mainPickerFrameLayout = new LinearLayout(context);

        setOrientation(LinearLayout.VERTICAL);
        mSetColor = Color.BLACK;

        mColorMainPicker = new ColorMainPicker(context, pickerWidth - colorEdge*2, pickerHeight - brightnessLayoutHeight - blankspaceLayoutHeight, colorEdge);
        blankspaceLayout.setLayoutParams(new LinearLayout.LayoutParams(pickerWidth, blankspaceLayoutHeight));
        mColorPickerBrightness = new ColorPickerBrightness(context, pickerWidth - colorEdge*2, brightnessLayoutHeight, colorEdge);

        // The frame is the same size as the main picker and is added after it in the
        // RelativeLayout, so its drawable is painted over the gradient.
        mainPickerFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(pickerWidth - colorEdge*2, pickerHeight - brightnessLayoutHeight - blankspaceLayoutHeight));
        mainPickerFrameLayout.setBackgroundResource(R.drawable.btn_color_frame);

        mainPickerLayout.addView(mColorMainPicker);
        mainPickerLayout.addView(mainPickerFrameLayout);

        addView(mainPickerLayout);
        addView(blankspaceLayout);
        addView(mColorPickerBrightness);
    }

    public void setListener(ColorPickerListener listener){
        this.mListener = listener;
    }

    /**
     * Rebuilds the strip around the given color and reports the strip's sample at the current
     * marker, which equals color only when the marker sits at the gradient's midpoint.
     */
    public void setColorPickerBrightness(int color){
        if(mColorPickerBrightness != null){
            mSetColor = color;
            mColorPickerBrightness.drawBackgroudColor(mSetColor);
            mColorPickerBrightness.setPickerSampleColor();
            mColorPickerBrightness.invalidate();
        }
    }

    /**
     * Hue field whose gradient is drawn once into a bitmap, so touches can read colors back with
     * getPixel.
     */
    public class ColorMainPicker extends ImageView {


        private Bitmap mBitmap;
        private Canvas mCanvas;
        private Paint mPaint;
        private Paint mCirclePnt;
        private float mClickX;
        private float mClickY;

        public ColorMainPicker(Context context, int pickerWidth, int pickerHeight, int colorEdge) {
            super(context);

            mCircleRadius = WidgetUtils.getPxFromDip(context, 6);
            init(context);
            setLayoutParams(new RelativeLayout.LayoutParams(pickerWidth, pickerHeight));
        }
        /**
         * The marker paint ends up transparent, so no circle shows until a touch begins.
         */
        private void init(Context context) {
            mClickX = 0.0f;
            mClickY = 0.0f;
            mCirclePnt = new Paint();
            mCirclePnt.setColor(Color.WHITE);
            mCirclePnt.setStrokeWidth(WidgetUtils.getPxFromDip(context, 2));
            mCirclePnt.setStyle(Style.STROKE);
            mCirclePnt.setColor(Color.TRANSPARENT);
        }

        public void clearRes() {
            mCanvas = null;
            mPaint = null;
            mCirclePnt = null;
            if ( mBitmap != null ) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
        @Override
        protected void onDraw(Canvas canvas) {
            // The gradient needs the laid-out width and height, so the bitmap is built on the
            // first draw instead of in the constructor.
            if( mPaint == null )
                drawBackgroudColor();
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
            // Keeps the current draw's canvas so drawCircle can paint the marker over the bitmap.
            mCanvas = canvas;
            drawCircle();
        }


        private void drawBackgroudColor() {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);

            int width = getWidth();
            int height = getHeight();



            // Red at both ends makes the left and right edges match.
            int horizontalGradientColors[] = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            float horizontalGradientPositions[] = {0f, 0.17f, 0.34f, 0.51f, 0.68f, 0.85f, 1f};

            int verticalGradientColors[] = { Color.WHITE, Color.TRANSPARENT, Color.BLACK };
            float verticalGradientPositions[] = { 0f, 0.5f, 1f };

            LinearGradient lGradientH = new LinearGradient( 0, 0, width-1, 0, horizontalGradientColors, horizontalGradientPositions, Shader.TileMode.REPEAT );
            LinearGradient lGradientV = new LinearGradient( 0, 0, 0, height-1, verticalGradientColors, verticalGradientPositions, Shader.TileMode.CLAMP );

            // SRC_ATOP lays the vertical gradient over the hue row, so the top is white, the
            // middle row shows pure hue and the bottom is black; at x = 0.34*(width-1) in the
            // middle row the pixel is green.
            ComposeShader composeShader = new ComposeShader( lGradientH, lGradientV, PorterDuff.Mode.SRC_ATOP );
            mPaint.setShader( composeShader );
            mBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            Canvas offScreen = new Canvas(mBitmap);

            offScreen.drawRect( 0, 0, width, height, mPaint );
            // The shader is cleared so onDraw can reuse this paint to copy the bitmap.
            mPaint.setShader(null);


        }
        public boolean onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if( mListener == null ) {
                return false;
            }
            // ACTION_DOWN has no break, so after resetting the table and showing the marker it
            // runs the move handling too.
            switch( event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                    mListener.resetColorTable();
                    mCirclePnt.setColor(Color.WHITE);
                case MotionEvent.ACTION_MOVE:
                    mClickX = event.getX();
                    mClickY = event.getY();
                    // Clamping keeps getPixel inside the bitmap, so x = -5 becomes 0 and x = width
                    // + 3 becomes width - 1.
                    if ( mClickX < 0 ) {
                        mClickX = 0;
                    } else if( mClickX >= mBitmap.getWidth() ) {
                        mClickX = mBitmap.getWidth() - 1;
                    }

                    if( mClickY < 0 ) {
                        mClickY = 0;
                    } else if( mClickY >= mBitmap.getHeight() ) {
                        mClickY = mBitmap.getHeight() - 1;
                    }
                    mSetColor = mBitmap.getPixel( (int)mClickX, (int)mClickY );
                    // The strip is rebuilt around the new hue and its value at the current marker
                    // goes to the listener as a sample.
                    mColorPickerBrightness.drawBackgroudColor(mSetColor);
                    mColorPickerBrightness.setPickerSampleColor();
                    mColorPickerBrightness.invalidate();

                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Up reuses the last clamped move position rather than reading the event, then
                    // hides the marker and sends the strip's value as the final pick.
                    mSetColor = mBitmap.getPixel( (int)mClickX, (int)mClickY );
                    mCirclePnt.setColor(Color.TRANSPARENT);
                    mColorPickerBrightness.drawBackgroudColor(mSetColor);
                    mColorPickerBrightness.setPickerColor();
                    mColorPickerBrightness.invalidate();
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        private void drawCircle() {
            if( mCanvas != null && mPaint != null)
                mCanvas.drawCircle( mClickX, mClickY, mCircleRadius, mCirclePnt );
        }


    }

    /**
     * Brightness strip that turns the chosen hue into a lighter or darker shade picked by a
     * horizontal marker.
     */
    public class ColorPickerBrightness extends ImageView {
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private Paint mPaint;
        private Paint mRectPnt;
        private Paint mRectPntBlack;
        private float mClickX;
        private int mWidth;
        private int mHeight;

        public ColorPickerBrightness(Context context,  int pickerWidth, int pickerHeight, int colorEdge) {


            super(context);
            mWidth = pickerWidth;
            mHeight = pickerHeight;
            init(context);
            setLayoutParams(new RelativeLayout.LayoutParams( mWidth, mHeight ));
        }

        private void init(Context context) {
            // Integer halving, so for a 280 px strip the marker starts at 140; there the diagonal
            // gradient is at its midpoint, so the first sample is about the base color.
            mClickX = mWidth/2 ;
            mRectPnt = new Paint();
            mRectPnt.setColor(Color.WHITE);
            mRectPnt.setStrokeWidth(WidgetUtils.getPxFromDip(context, 2));
            mRectPnt.setStyle(Style.STROKE);

            mRectPntBlack = new Paint();
            mRectPntBlack.setColor(Color.BLACK);
            mRectPntBlack.setStrokeWidth(1);
            mRectPntBlack.setStyle(Style.STROKE);
        }

        public void clearRes() {
            mCanvas = null;
            mPaint = null;
            mRectPnt = null;
            mRectPntBlack = null;
            if ( mBitmap != null ) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }

        /**
         * Needs mRectPnt from init, since the rounded shape is inset top and bottom by its stroke
         * width; any earlier bitmap is recycled first.
         */
        public void drawBackgroudColor(int color) {


            if ( mBitmap != null ) {
                mBitmap.recycle();
                mBitmap = null;
            }

            mPaint = new Paint();
            mPaint.setAntiAlias(true);

            int colors[] = { Color.WHITE, color, Color.BLACK };
            float positions[] = { 0f, 0.5f, 1f };

            // The gradient runs along the diagonal, so on row mHeight/2 the left half shades
            // toward white and the right half toward black.
            LinearGradient lGradient = new LinearGradient(0, 0, mWidth, mHeight, colors, positions, Shader.TileMode.CLAMP);

            mPaint.setShader(lGradient);
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Config.ARGB_8888);
            Canvas offScreen = new Canvas(mBitmap);


            Rect rectBg = new Rect(0, (int)mRectPnt.getStrokeWidth(), mWidth, (int)(mHeight - mRectPnt.getStrokeWidth()));
            RectF rectF = new RectF(rectBg);
            offScreen.drawRoundRect( rectF, 3, 3, mPaint );
            Paint rectStroke = new Paint();
            rectStroke.setColor(0x40000000);
            rectStroke.setStrokeWidth(2);
            rectStroke.setStyle(Style.STROKE);
            offScreen.drawRoundRect(rectF, 3, 3, rectStroke);
            mPaint.setShader(null);

        }



        @Override
        protected void onDraw(Canvas canvas) {
            // Before any touch the strip is drawn around mSetColor, black at construction.
            if( mPaint == null )
                drawBackgroudColor(mSetColor);
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);


            mCanvas = canvas;
            drawRect();
        }

        public boolean onTouchEvent(MotionEvent event) {

            super.onTouchEvent(event);

            if( mListener == null ) {
                return false;
            }

            switch( event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                    mListener.resetColorTable();
                    // The marker takes the theme color while pressed and turns white again on
                    // release.
                    mRectPnt.setColor(getResources().getColor(R.color.theme_default_color));
                case MotionEvent.ACTION_MOVE:
                    mClickX = event.getX();
                    // The lower bound is 1 rather than 0, so x stays between 1 and width-1 for
                    // getPixel.
                    if( mClickX < 1 ) {
                        mClickX = 1;
                    } else if( mClickX >= mBitmap.getWidth() ) {
                        mClickX = mBitmap.getWidth() - 1;
                    }
                    setPickerSampleColor();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    mRectPnt.setColor(Color.WHITE);
                    setPickerColor();
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Draws three outlines centred on mClickX: a full-height bar mCircleRadius wide with the
         * marker paint, then two 1-px black rectangles at plus or minus one and two stroke widths.
         */
        private void drawRect() {
            if( mCanvas != null && mPaint != null) {
                mCanvas.drawRect(mClickX - mCircleRadius/2, mRectPnt.getStrokeWidth()/2, mClickX + mCircleRadius/2, (mHeight - mRectPnt.getStrokeWidth()/2), mRectPnt);
                mCanvas.drawRect(mClickX - mRectPnt.getStrokeWidth(), mRectPnt.getStrokeWidth(), mClickX + mRectPnt.getStrokeWidth(), (mHeight - mRectPnt.getStrokeWidth()-1), mRectPntBlack);
                mCanvas.drawRect(mClickX-mRectPnt.getStrokeWidth()*2, 1, mClickX+mRectPnt.getStrokeWidth()*2, mHeight-1, mRectPntBlack);
            }
        }

        /**
         * Reads the middle row at the marker; setPickerColor does the same read and differs only
         * in which listener callback receives the value.
         */
        public int setPickerSampleColor() {
            mSetColor = mBitmap.getPixel( (int)mClickX, mHeight/2 );
            mListener.setPickerSampleColor(mSetColor);
            return mSetColor;
        }

        public int setPickerColor() {
            mSetColor = mBitmap.getPixel( (int)mClickX, mHeight/2 );
            mListener.setPickerColor(mSetColor);
            return mSetColor;
        }
    }
}
