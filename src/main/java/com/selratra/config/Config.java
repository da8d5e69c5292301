/*
 * Loads config.properties from the classpath once, when the class is first initialized, and caches
 * each value that getProperty looks up. If the load fails, class initialization fails.
 */
package com.selratra.config;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Config {
	static Properties props = new Properties();
	static Map<String, String> propMap = new HashMap<String, String>();
	
	static {
		// A missing resource gives a null stream, so load throws and is rethrown below.
		InputStream in = Config.class.getClassLoader()
				.getResourceAsStream("config.properties");
		try {
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("load property file fail");
		}
	}
	
	public static String getProperty(String key) {
		// Null values are never cached, so those keys are read from props on every call.
		if (null != propMap.get(key)) {
			return propMap.get(key);
		}
		
		String value = props.getProperty(key);
	    propMap.put(key, value);
	    return value;
	}

}
