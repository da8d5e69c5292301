/*
 * Sends JSON strings to Kafka as Avro records through one static producer. init must run before
 * sendMsg: it builds the producer once from Config, with Avro serializers and the schema registry
 * URL. sendMsg turns each value into a record through ParseRecord.getRecord and sends it
 * asynchronously. close releases the producer.
 */
package com.selratra.kafka.producer;

import com.selratra.config.Config;
import com.selratra.util.ParseRecord;

import java.util.List;
import java.util.Properties;

import org.apache.avro.generic.GenericRecord;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;

public class MyProducer {
	
	/**
	 * Static, so the static sendMsg and close share it with the singleton's init.
	 */
	private static Producer<String, GenericRecord> producer;

	private MyProducer() {
	}

	private static class LazyHandler {
		private static final MyProducer instance = new MyProducer();
	}

	public static final MyProducer getInstance() {
		return LazyHandler.instance;
	}

	public void init() {
		if (null == producer) {
			Properties props = new Properties();
			props.put("bootstrap.servers", Config.getProperty("kafka.bootstrap.servers"));
			props.put("client.id", "producer");
			props.put("key.serializer", "io.confluent.kafka.serializers.KafkaAvroSerializer");
			props.put("value.serializer","io.confluent.kafka.serializers.KafkaAvroSerializer");
			props.put("schema.registry.url", Config.getProperty("schema.registry.url"));
			try {
				producer = new KafkaProducer<String, GenericRecord>(props);
			} catch (RuntimeException exception) {
				exception.printStackTrace();
				throw exception;
			}
		}
	}
	
	public static void sendMsg(String topic, List<String> values) {
		for (String value : values) {

			// Taken before parsing, so the time handed to DemoCallBack includes the parse.
			long startTime = System.currentTimeMillis();
			// The topic is the same on every pass, so a null or empty topic skips all values.
			if(topic == null || topic.isEmpty()){
				continue;
			}
			GenericRecord record = ParseRecord.getRecord(topic, value);

			// Values that fail to parse, miss a field, or whose topic has no schema, come back null
			// and are dropped without a send.
			if (record != null) {
				ProducerRecord<String, GenericRecord> data = new ProducerRecord<String, GenericRecord>(
						topic, record);
				producer.send(data, new DemoCallBack(startTime, value));
			}
		}
	}
	
	public static void close(){
		if (null != producer) {
			producer.close();
		}
	}
	

}
