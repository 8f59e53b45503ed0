/*
 * Holds two shared static constants: a date formatter with a four-digit year, two-digit month and
 * two-digit day joined by hyphens, and an integer set to 21.
 */
package jp.dradafen.library.java.v02;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class LibralyProperties {

	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final int DUE_DAYS = 21;

}
