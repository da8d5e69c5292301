/*
 * Checks ParseRecord.getRecord per topic: user_base and user_behavior records get a generated id
 * ending in user_id, the test topic keeps its int id, and broken JSON, unknown keys, unknown
 * topics or missing values give null.
 */
package com.selratra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.avro.generic.GenericRecord;
import org.junit.Test;

public class ParseRecordTest {

	// salt 0 to 19, then the 13-digit millisecond timestamp
	private static final String SALT_AND_TIME = "1?\\d\\d{13}";

	@Test
	public void userBaseRecordKeysOnUserId() {
		GenericRecord record = ParseRecord.getRecord("user_base",
				"{\"user_id\":\"u42\",\"app_brand\":\"acme\",\"app_device_model\":\"m1\",\"app_os\":\"android\","
						+ "\"app_os_version\":\"14\",\"app_version\":\"2.1\",\"app_start_time\":\"1\","
						+ "\"app_end_time\":\"2\",\"app_lat\":\"31.2\",\"app_lon\":\"121.5\"}");
		// The assertion message is the id itself, so a failure shows it; with u42 a match is one
		// or two salt digits, 13 timestamp digits, then u42.
		assertTrue(record.get("id").toString(), record.get("id").toString().matches(SALT_AND_TIME + "u42"));
		assertEquals("u42", record.get("user_id"));
		assertEquals("acme", record.get("app_brand"));
		assertEquals("android", record.get("app_os"));
		assertEquals("121.5", record.get("app_lon"));
	}

	@Test
	public void userBehaviorRecordKeysOnUserId() {
		// The incoming "id":"9" is not kept; the check below expects the generated form.
		GenericRecord record = ParseRecord.getRecord("user_behavior",
				"{\"id\":\"9\",\"features_name\":\"search\",\"features_type\":\"click\",\"page_start_time\":\"1\","
						+ "\"page_end_time\":\"2\",\"user_id\":\"u42\",\"page_site\":\"home\"}");
		assertTrue(record.get("id").toString(), record.get("id").toString().matches(SALT_AND_TIME + "u42"));
		assertEquals("search", record.get("features_name"));
		assertEquals("u42", record.get("user_id"));
	}

	@Test
	public void testRecordHasIntId() {
		GenericRecord record = ParseRecord.getRecord("test", "{\"id\":7,\"name\":\"seven\"}");
		// The 7 is boxed to Integer for assertEquals(Object, Object), so an id stored as a long or
		// a string would fail.
		assertEquals(7, record.get("id"));
		assertEquals("seven", record.get("name"));
	}

	@Test
	public void unusableMessagesGiveNull() {
		// Null three ways: JSON cut short, a key the topic's bean lacks, and a topic with no
		// mapping even though the body suits the test topic.
		assertNull(ParseRecord.getRecord("user_base", "{\"user_id\":"));
		assertNull(ParseRecord.getRecord("user_behavior", "{\"unknown\":\"x\"}"));
		assertNull(ParseRecord.getRecord("page_visit", "{\"id\":7,\"name\":\"seven\"}"));
		// a field missing, or an empty user_id, would leave a non-null schema field null
		assertNull(ParseRecord.getRecord("user_base", "{\"user_id\":\"\",\"app_brand\":\"acme\"}"));
		assertNull(ParseRecord.getRecord("test", "{\"id\":7}"));
	}
}
