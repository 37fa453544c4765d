/*
 * Loads name.properties from the classpath on every call and returns the value of key, or null
 * when the key is absent.
 */
package app.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径上的配置文件
 */
public class ConfigUtil
{
	// 取配置文件 name.properties 中 key 的值
	public static String getValue(String key, String name)
	{
		Properties properties = new Properties();
		try (InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(name + ".properties"))
		{
			// A missing file yields a null stream, which load rejects with NullPointerException.
			properties.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(name + ".properties", e);
		}
		return properties.getProperty(key);
	}
}
