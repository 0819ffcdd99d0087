package com.almero.app.lockscreenclockwidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are reordered by dragging. A press on a row's visible rearrange handle starts
 * dragging that row; lifting the finger over another row reports both adapter positions to the
 * DropListener. Any other touch is the ListView's own.
 */
public class TouchInterceptor extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;
	private int mDragPos = INVALID_POSITION;

	public TouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mDropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int pos = pointToPosition(x, y);
			if (pos != INVALID_POSITION) {
				View handler = getChildAt(pos - getFirstVisiblePosition()).findViewById(R.id.widget_preview_rearrange_handler);
				if (handler != null && handler.getVisibility() == VISIBLE) {
					Rect bounds = new Rect();
					handler.getDrawingRect(bounds);
					offsetDescendantRectToMyCoords(handler, bounds);
					if (bounds.contains(x, y)) {
						mDragPos = pos;
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPos == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int from = mDragPos;
			mDragPos = INVALID_POSITION;
			if (action == MotionEvent.ACTION_UP && mDropListener != null) {
				mDropListener.drop(from, dropPosition((int) ev.getY()));
			}
		}
		return true;
	}

	/** The row under y; above the first row counts as the first, below the last as the last. */
	private int dropPosition(int y) {
		int last = getChildCount() - 1;
		for (int i = 0; i < last; i++) {
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getFirstVisiblePosition() + last;
	}
}
