// Stand-in for the platform's date utility: comment times as relative or short date text.
package com.jh.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** 刷新时刻：从现在起向前取最新数据 */
	public static Date getUpdateDate() {
		return new Date();
	}

	/** "刚刚"、"N分钟前"、"N小时前"，更早的为 yyyy-MM-dd HH:mm */
	public static String setCommentReplyTime(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 同上，更早的为 MM-dd HH:mm；showYear 为 true 时往年的日期带年份 */
	public static String setCommentReplyTime_NoYear(Date date, boolean showYear) {
		if (date != null && showYear) {
			Calendar then = Calendar.getInstance();
			then.setTime(date);
			if (then.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
				return format(date, "yyyy-MM-dd HH:mm");
			}
		}
		return format(date, "MM-dd HH:mm");
	}

	private static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
