/*
 * Ten string properties for the user_base topic. Jackson takes each JSON key from the getter or
 * setter name after get or set, with the first letter lowered, so getUser_id maps to user_id.
 * Renaming an accessor to camel case would change the key it expects. ParseRecordTest shows the
 * values reach the Avro record unchanged, "acme" as app_brand and "121.5" as app_lon.
 */
package com.selratra.model;

/**
 * Jackson binds this in ParseRecord.getRecord for the user_base topic; JSON keys match the property names.
 */
public class UserInfoBean {
	/**
	 * user_id becomes the tail of the generated Avro record id, after a salt and a millisecond
	 * timestamp, and an empty value makes ParseRecord.getRecord give null, as ParseRecordTest
	 * checks.
	 */
	private String user_id;
	private String app_brand;
	private String app_device_model;
	private String app_os;
	private String app_os_version;
	private String app_version;
	private String app_start_time;
	private String app_end_time;
	/**
	 * Coordinates stay strings, so the JSON text "31.2" passes through as text, with no number
	 * parsing here.
	 */
	private String app_lat;
	private String app_lon;
	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * @return the app_brand
	 */
	public String getApp_brand() {
		return app_brand;
	}
	/**
	 * @param app_brand the app_brand to set
	 */
	public void setApp_brand(String app_brand) {
		this.app_brand = app_brand;
	}
	/**
	 * @return the app_device_model
	 */
	public String getApp_device_model() {
		return app_device_model;
	}
	/**
	 * @param app_device_model the app_device_model to set
	 */
	public void setApp_device_model(String app_device_model) {
		this.app_device_model = app_device_model;
	}
	/**
	 * @return the app_os
	 */
	public String getApp_os() {
		return app_os;
	}
	/**
	 * @param app_os the app_os to set
	 */
	public void setApp_os(String app_os) {
		this.app_os = app_os;
	}
	/**
	 * @return the app_os_version
	 */
	public String getApp_os_version() {
		return app_os_version;
	}
	/**
	 * @param app_os_version the app_os_version to set
	 */
	public void setApp_os_version(String app_os_version) {
		this.app_os_version = app_os_version;
	}
	/**
	 * @return the app_version
	 */
	public String getApp_version() {
		return app_version;
	}
	/**
	 * @param app_version the app_version to set
	 */
	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}
	/**
	 * @return the app_start_time
	 */
	public String getApp_start_time() {
		return app_start_time;
	}
	/**
	 * @param app_start_time the app_start_time to set
	 */
	public void setApp_start_time(String app_start_time) {
		this.app_start_time = app_start_time;
	}
	/**
	 * @return the app_end_time
	 */
	public String getApp_end_time() {
		return app_end_time;
	}
	/**
	 * @param app_end_time the app_end_time to set
	 */
	public void setApp_end_time(String app_end_time) {
		this.app_end_time = app_end_time;
	}
	/**
	 * @return the app_lat
	 */
	public String getApp_lat() {
		return app_lat;
	}
	/**
	 * @param app_lat the app_lat to set
	 */
	public void setApp_lat(String app_lat) {
		this.app_lat = app_lat;
	}
	/**
	 * @return the app_lon
	 */
	public String getApp_lon() {
		return app_lon;
	}
	/**
	 * @param app_lon the app_lon to set
	 */
	public void setApp_lon(String app_lon) {
		this.app_lon = app_lon;
	}

}
