package com.telmevia.util.helper.android.view.inputmethod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputManagerHelper {

	/**
	 * Returns null when the service is missing; the methods below use the result unchecked and
	 * would throw then.
	 */
	public static InputMethodManager getInputMethodManager(Context context) {
		Object object = context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		InputMethodManager inputMethodManager = null;
		if (object instanceof InputMethodManager) {
			inputMethodManager = (InputMethodManager) object;
		}
		return inputMethodManager;
	}

	public static void toggleSoftInput(Context context) {
		InputMethodManager inputMethodManager = getInputMethodManager(context);
		// Shows the keyboard if hidden, hides it if shown; forced showing stays until hidden
		// explicitly.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * show soft input from window
	 * 
	 * @param context
	 *            this is the context
	 * @param view
	 *            this is the focus view
	 */
	public static void showSoftInput(Context context, View view) {
		InputMethodManager inputMethodManager = getInputMethodManager(context);
		// The view should have focus and accept text input, or the request may be ignored.
		inputMethodManager.showSoftInput(view,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * hide Soft input from window
	 * 
	 * @param context
	 *            this is the context
	 * @param view
	 *            this is the referer view
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager inputMethodManager = getInputMethodManager(context);
		// Needs the view attached to a window for a token; flag 0 hides however the keyboard was
		// shown.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
