package com.selratra.util;

import com.selratra.model.TestBean;
import com.selratra.model.UserBehaviorBean;
import com.selratra.model.UserInfoBean;

import java.io.IOException;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericRecord;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Builds Avro records from JSON for the user_base, user_behavior and test topics. Each schema is
 * parsed on first use and then reused.
 */
public class ParseRecord {

	public final static void getTestSchemaInstance() {
		if (testSchema == null) {
			Schema.Parser parser = new Schema.Parser();
			testSchema = parser.parse("{ "
					+ "\"type\": \"record\", "
					+ "\"name\": \"test\","
					+ "\"fields\": ["
					+ "{\"name\": \"id\", \"type\": \"int\"},"
					+ "{\"name\": \"name\", \"type\": \"string\"}"
					+ "]" + "}");

		}
	}
	
	public final static void getUserinfoSchemaInstance() {
		if (userinfoSchema == null) {
			Schema.Parser parser = new Schema.Parser();
			userinfoSchema = parser.parse("{ "
					+ "\"type\": \"record\", "
					+ "\"name\": \"user_base\","
					+ "\"fields\": ["
					+ "{\"name\": \"id\", \"type\": \"string\"},"
					+ "{\"name\": \"user_id\", \"type\": \"string\"},"
					+ "{\"name\": \"app_brand\", \"type\": \"string\"},"
					+ "{\"name\": \"app_device_model\", \"type\": \"string\"},"
					+ "{\"name\": \"app_os\", \"type\": \"string\"},"
					+ "{\"name\": \"app_os_version\", \"type\": \"string\"},"
					+ "{\"name\": \"app_version\", \"type\": \"string\"},"
					+ "{\"name\": \"app_start_time\", \"type\": \"string\"},"
					+ "{\"name\": \"app_end_time\", \"type\": \"string\"},"
					+ "{\"name\": \"app_lat\", \"type\": \"string\"},"
					+ "{\"name\": \"app_lon\", \"type\": \"string\"}"
					+ "]" + "}");

		}
	}
	
	public final static void getuserbehaviorSchemaInstance() {
		if (userbehaviorSchema == null) {
			Schema.Parser parser = new Schema.Parser();
			userbehaviorSchema = parser.parse("{ "
					+ "\"type\": \"record\", "
					+ "\"name\": \"user_behavior\","
					+ "\"fields\": ["
					+ "{\"name\": \"id\", \"type\": \"string\"},"
					+ "{\"name\": \"features_name\", \"type\": \"string\"},"
					+ "{\"name\": \"features_type\", \"type\": \"string\"},"
					+ "{\"name\": \"page_start_time\", \"type\": \"string\"},"
					+ "{\"name\": \"page_end_time\", \"type\": \"string\"},"
					+ "{\"name\": \"user_id\", \"type\": \"string\"}"
					+ "]" + "}");

		}
	}
	
	static Schema testSchema = null;
	static Schema userinfoSchema = null;
	static Schema userbehaviorSchema = null;
	static ObjectMapper objectMapper = new ObjectMapper();
	/**
	 * Shared by all calls, and each call overwrites it, so callers must use the returned record
	 * before calling again.
	 */
	static GenericRecord record = null;
	
	public static GenericRecord getRecord(String topic, String value){
		// clear the previous result so a failed parse or unknown topic yields null
		record = null;
		// topic must be non-null and match exactly; sendMsg skips null topics before calling.
		if (topic.equals("user_base")) {
			getUserinfoSchemaInstance();
			try {
				UserInfoBean userInfoBean = objectMapper.readValue(value, UserInfoBean.class);
				record = new GenericData.Record(userinfoSchema);
				// With a null or empty user_id, id and user_id are left unset, so the record is dropped below.
				if(userInfoBean.getUser_id() != null && !userInfoBean.getUser_id().isEmpty()){
					record.put("id", getRowKey(userInfoBean.getUser_id()));
					record.put("user_id", userInfoBean.getUser_id());
				}
				record.put("app_brand", userInfoBean.getApp_brand());
				record.put("app_device_model", userInfoBean.getApp_device_model());
				record.put("app_os", userInfoBean.getApp_os());
				record.put("app_os_version", userInfoBean.getApp_os_version());
				record.put("app_version", userInfoBean.getApp_version());
				record.put("app_start_time", userInfoBean.getApp_start_time());
				record.put("app_end_time", userInfoBean.getApp_end_time());
				record.put("app_lat", userInfoBean.getApp_lat());
				record.put("app_lon", userInfoBean.getApp_lon());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if (topic.equals("user_behavior")) {
			getuserbehaviorSchemaInstance();
			try {
				UserBehaviorBean userBehaviorBean = objectMapper.readValue(value, UserBehaviorBean.class);
				record = new GenericData.Record(userbehaviorSchema);
				// The user id ends the key, so rows of different users in the same millisecond stay apart.
				record.put("id", getRowKey(userBehaviorBean.getUser_id() == null ? "-1" : userBehaviorBean.getUser_id()));
				record.put("features_name", userBehaviorBean.getFeatures_name());
				record.put("features_type", userBehaviorBean.getFeatures_type());
				record.put("page_start_time", userBehaviorBean.getPage_start_time());
				record.put("page_end_time", userBehaviorBean.getPage_end_time());
				record.put("user_id", userBehaviorBean.getUser_id());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if (topic.equals("test")) {
			getTestSchemaInstance();
			try {
				TestBean testBean = objectMapper.readValue(value, TestBean.class);
				record = new GenericData.Record(testSchema);
				record.put("id", testBean.getId());
				record.put("name", testBean.getName());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A field left null fails serialization against its non-null schema type, so drop the record.
		if (record != null && !GenericData.get().validate(record.getSchema(), record)) {
			record = null;
		}
		return record;
	}
	
	// row key: salt from the timestamp hash, then the timestamp, then the id ("-1" means no id)
	public static String getRowKey(String id){
		// Two calls in the same millisecond with the same id produce the same key.
		Long timestamp = System.currentTimeMillis();
		// Long.hashCode folds the high and low 32 bits and can be negative, so the remainder's
		// absolute value keeps the salt from 0 to 19. With salt 7 and time 1500000000000, the key
		// starts "71500000000000", and no separator divides the salt from the timestamp.
		int saltNumber = Math.abs(timestamp.hashCode() % 20);
		if (id.equals("-1")) {
			return saltNumber+timestamp.toString();
		}else{
			return saltNumber + timestamp.toString() + id;
		}
		
	}
	
}
