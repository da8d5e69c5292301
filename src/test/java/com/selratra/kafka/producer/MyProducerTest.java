/*
 * Starts the local broker and registry, sends messages through MyProducer, then reads partition 0
 * of user_behavior with a raw byte consumer. It checks that only the two well-formed messages
 * arrived, each framed as byte 0, schema id 1 and an Avro binary body decoded with the schema
 * ParseRecord builds for that topic.
 */
package com.selratra.kafka.producer;

import static org.junit.Assert.assertEquals;

import com.selratra.config.Config;
import com.selratra.local.LocalKafka;
import com.selratra.util.ParseRecord;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.junit.Test;

public class MyProducerTest {

	@Test
	public void sendsParsedMessagesAsRegistryFramedAvro() throws Exception {
		LocalKafka.start();
		MyProducer.getInstance().init();
		String first = message("search");
		// The null-topic send and the two bad lines ("{not json" and a message with only user_id)
		// must leave nothing on user_behavior, which the count of two below checks.
		MyProducer.sendMsg(null, Arrays.asList(first));
		MyProducer.sendMsg("user_behavior", Arrays.asList(first, "{not json", "{\"user_id\":\"u1\"}", message("cart")));
		MyProducer.close();

		Properties props = new Properties();
		props.put("bootstrap.servers", Config.getProperty("kafka.bootstrap.servers"));
		List<byte[]> values = new ArrayList<byte[]>();
		try (KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<byte[], byte[]>(props,
				new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
			TopicPartition partition = new TopicPartition("user_behavior", 0);
			consumer.assign(Collections.singletonList(partition));
			consumer.seekToBeginning(Collections.singletonList(partition));
			// Polls at most ten times, one second each, and stops once three values arrive, so an
			// unwanted third record is caught by the count rather than missed.
			for (int i = 0; i < 10 && values.size() < 3; i++) {
				for (ConsumerRecord<byte[], byte[]> record : consumer.poll(Duration.ofSeconds(1))) {
					values.add(record.value());
				}
			}
		}
		assertEquals(2, values.size());
		Schema schema = ParseRecord.getRecord("user_behavior", first).getSchema();
		String[] names = { "search", "cart" };
		for (int i = 0; i < 2; i++) {
			byte[] value = values.get(i);
			assertEquals(0, value[0]);
			// Bytes 1 to 4 form a big-endian int; the first schema the registry sees gets id 1.
			assertEquals(1, ByteBuffer.wrap(value, 1, 4).getInt());
			// Decoding starts at offset 5, past the magic byte and id, with the schema from
			// ParseRecord as the writer schema.
			GenericRecord record = new GenericDatumReader<GenericRecord>(schema).read(null,
					DecoderFactory.get().binaryDecoder(value, 5, value.length - 5, null));
			assertEquals(names[i], record.get("features_name").toString());
			assertEquals("u1", record.get("user_id").toString());
		}
	}

	private static String message(String name) {
		return "{\"features_name\":\"" + name + "\",\"features_type\":\"click\",\"page_start_time\":\"1\","
				+ "\"page_end_time\":\"2\",\"user_id\":\"u1\"}";
	}
}
