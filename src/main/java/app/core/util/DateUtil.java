/*
 * Formats a date with the given pattern, creating a new SimpleDateFormat per call so that no
 * formatter state is shared.
 */
package app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil
{
	// 按格式输出日期，空日期输出空串
	public static String format(Date date, String pattern)
	{
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}
}
