/*
 * Stand-in for the schema-registry Avro serializer that MyProducer names, which no package
 * registry reachable here serves. It registers each record's schema with the registry at
 * schema.registry.url and writes byte 0, the schema id (4 bytes, big-endian), then the record in
 * Avro binary.
 */
package io.confluent.kafka.serializers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;
import org.codehaus.jackson.map.ObjectMapper;

public class KafkaAvroSerializer implements Serializer<Object> {

	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<Schema, Integer> ids = new HashMap<Schema, Integer>();
	private String url;
	private boolean isKey;

	public void configure(Map<String, ?> configs, boolean isKey) {
		// A missing schema.registry.url becomes the text "null" here, where the real serializer
		// rejects the configuration.
		this.url = String.valueOf(configs.get("schema.registry.url"));
		this.isKey = isKey;
	}

	public byte[] serialize(String topic, Object data) {
		if (data == null) {
			return null;
		}
		try {
			// Only GenericRecord values are accepted; the real serializer also writes primitives,
			// byte arrays and specific records, which here fail the cast and become
			// SerializationException.
			GenericRecord record = (GenericRecord) data;
			int id = register(topic + (isKey ? "-key" : "-value"), record.getSchema());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(0);
			out.write(ByteBuffer.allocate(4).putInt(id).array());
			BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
			new GenericDatumWriter<GenericRecord>(record.getSchema()).write(record, encoder);
			encoder.flush();
			return out.toByteArray();
		} catch (IOException | RuntimeException e) {
			throw new SerializationException("Error serializing Avro message for topic " + topic, e);
		}
	}

	private synchronized int register(String subject, Schema schema) throws IOException {
		Integer id = ids.get(schema);
		if (id == null) {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					url + "/subjects/" + subject + "/versions").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/vnd.schemaregistry.v1+json");
			mapper.writeValue(connection.getOutputStream(),
					Collections.singletonMap("schema", schema.toString()));
			id = mapper.readTree(connection.getInputStream()).get("id").getIntValue();
			ids.put(schema, id);
		}
		return id;
	}
}
