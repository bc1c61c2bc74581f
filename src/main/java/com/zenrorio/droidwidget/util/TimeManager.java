/*
 * Supplies the current time as epoch milliseconds, or as a digit string built from calendar
 * fields.
 */
package com.zenrorio.droidwidget.util;

import java.util.Calendar;
import java.util.Date;

public class TimeManager {

	/**
	 * 現在日時を文字列で取得
	 * 
	 * @param なし
	 * @return String 年、月、日、時、分、秒を連結した文字列
	 * 
	 */
	public static String getCurrentDay() {
		Calendar cal = Calendar.getInstance();
		Integer year = cal.get(Calendar.YEAR);
		// Calendar months start at 0, so January is 0 in the string.
		Integer month = cal.get(Calendar.MONTH);
		Integer day = cal.get(Calendar.DATE);
		Integer hour = cal.get(Calendar.HOUR_OF_DAY);
		Integer minute = cal.get(Calendar.MINUTE);
		Integer second = cal.get(Calendar.SECOND);

		// Fields are joined without padding or separators, so different times can produce the same
		// string.
		String dayFormat = year.toString() + month.toString() + day.toString()
				+ hour.toString() + minute.toString() + second.toString();

		return dayFormat;
	}

	/**
	 * 現在時刻を取得
	 * 
	 * @param なし
	 * @return Long 現在時刻
	 */
	public static Long getCurrentTime() {
		// Milliseconds since the epoch; this is the unit compared against UPDATE_INTERVAL.
		return new Date().getTime();
	}
}
