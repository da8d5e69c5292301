/*
 * Checks that Config returns localhost:9092 for kafka.bootstrap.servers and null for a key it
 * doesn't have.
 */
package com.selratra.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void readsConfigProperties() {
		assertEquals("localhost:9092", Config.getProperty("kafka.bootstrap.servers"));
		assertNull(Config.getProperty("no.such.key"));
	}
}
