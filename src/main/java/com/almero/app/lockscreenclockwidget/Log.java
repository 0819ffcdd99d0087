package com.almero.app.lockscreenclockwidget;

/**
 * The app's log: every line goes to android.util.Log under one tag, headed by the calling class
 * and method, so the many calls that pass "" still say where they come from.
 */
public class Log {
	static final String TAG = "LockScreenClockWidget";

	public static void v(String msg) {
		android.util.Log.v(TAG, caller() + msg);
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, caller() + msg);
	}

	public static void w(String msg) {
		android.util.Log.w(TAG, caller() + msg);
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, caller() + msg);
	}

	/** Frame 0 is this method and frame 1 the v/d/w/e that called it, so frame 2 is the caller. */
	private static String caller() {
		StackTraceElement frame = new Throwable().getStackTrace()[2];
		String cls = frame.getClassName();
		return cls.substring(cls.lastIndexOf('.') + 1) + "." + frame.getMethodName() + "() ";
	}
}
