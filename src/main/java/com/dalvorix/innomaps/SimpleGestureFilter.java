/*
 * The owning activity must pass each touch event to onTouchEvent, which feeds the GestureDetector
 * built over this listener; the detector then calls onFling and onDoubleTap. A fling counts only
 * along its longer axis, and only when both its distance and its speed on that axis reach 100.
 */
package com.dalvorix.innomaps;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events an activity hands on into swipes (1 up, 2 down, 3 left, 4 right) and double
 * taps for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
	public final static int SWIPE_UP = 1;
	public final static int SWIPE_DOWN = 2;
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// With no down event there is no start point to measure from, so the fling is ignored.
		if (e1 == null)
			return false;
		float xDistance = e2.getX() - e1.getX();
		float yDistance = e2.getY() - e1.getY();

		// Equal distances go to the vertical branch. Example: a fling from x 600 to x 100 at the
		// same y gives xDistance -500, whose size is past 100, so with enough speed it reports
		// SWIPE_LEFT.
		if (Math.abs(xDistance) > Math.abs(yDistance)) {
			if (Math.abs(xDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY)
				return false;
			listener.onSwipe(xDistance < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		} else {
			if (Math.abs(yDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY)
				return false;
			listener.onSwipe(yDistance < 0 ? SWIPE_UP : SWIPE_DOWN);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public static interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
