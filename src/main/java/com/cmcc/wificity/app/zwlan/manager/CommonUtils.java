/*
 * Helpers for request text: URL-encoding a value before it goes into a query string, and turning
 * the server's date object into a yyyy-MM-dd string.
 */
package com.cmcc.wificity.app.zwlan.manager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class CommonUtils {

	/**
	 * Encodes text as UTF-8 for a query string value.
	 */
	public static String gbkToUtf(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the text unencoded; every Java platform must support UTF-8, so this
			// branch is not expected to run.
			return str;
		}
	}

	/**
	 * The server's date object counts the year from 1900 and the month from 0; gives yyyy-MM-dd,
	 * or "" for no date.
	 */
	public static String parseDate(JSONObject date) {
		if (date == null) {
			return "";
		}
		// Year 100 becomes 2000 and month 0 becomes 01; missing keys read as 0 through optInt, so
		// an empty object gives year 1900, month 01 and day 00.
		return String.format("%04d-%02d-%02d", date.optInt("year") + 1900,
				date.optInt("month") + 1, date.optInt("date"));
	}
}
