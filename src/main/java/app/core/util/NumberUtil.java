package app.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 工作量计分：单元格为字符串，空值按 0 计，persons 为分担记录的人数
 */
public class NumberUtil
{
	// 次数：cell + num × rate ÷ persons
	public static String addCount(String cell, int num, double rate, int persons)
	{
		return addCount(cell, 1, num, rate, persons);
	}

	// 次数：cell + times × num × rate ÷ persons
	public static String addCount(String cell, int times, int num, double rate, int persons)
	{
		return String.valueOf(toDouble(cell) + times * num * rate / persons);
	}

	// 得分：cell + num × rate × score ÷ persons
	public static String addScore(String cell, int num, double rate, double score, int persons)
	{
		return addScore(cell, 1, num, rate, score, persons);
	}

	// 得分：cell + times × num × rate × score ÷ persons
	public static String addScore(String cell, int times, int num, double rate, double score, int persons)
	{
		return String.valueOf(toDouble(cell) + times * num * rate * score / persons);
	}

	// 保留 scale 位小数，四舍五入；空值仍为空串
	public static String round(String cell, int scale)
	{
		if (cell == null || "".equals(cell))
			return "";
		return new BigDecimal(cell).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	public static double toDouble(String s)
	{
		return s == null || "".equals(s) ? 0 : Double.parseDouble(s);
	}
}
