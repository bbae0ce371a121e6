/*
 * Encodes a string's default-charset bytes as Base64 with default flags, which wrap lines.
 */
package com.telmevia.util.helper.android.util;

import android.util.Base64;

/**
 * 
 * Base64 modern util
 *
 */
public class Base64Helper {
	public static final String base64(String value) {
		return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
	}
}
