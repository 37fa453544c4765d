/*
 * Builds random names of n lowercase letters and digits drawn from SecureRandom; n of zero or less
 * gives an empty string.
 */
package app.core.util;

import java.security.SecureRandom;

/**
 * 文件名工具
 */
public class FileNameUtil
{
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	// 生成 n 位随机文件名
	public static String newName(int n)
	{
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < n; i++)
		{
			// nextInt(36) yields an index from 0 to 35, so every character of CHARS is equally
			// likely.
			name.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return name.toString();
	}
}
