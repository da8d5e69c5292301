package com.selratra.model;

/**
 * Jackson binds this in ParseRecord.getRecord, so JSON keys must match the accessor property
 * names, such as features_name or page_start_time. With the default ObjectMapper an unrecognised
 * key fails the parse and the message is dropped.
 */
public class UserBehaviorBean {
	/**
	 * getRecord replaces this id with a generated row key instead of copying it.
	 */
	private String id;  
	private String features_name;
	private String features_type;
	private String page_start_time;
	private String page_end_time;
	/**
	 * page_interval and page_site are accepted from the JSON but have no field in the
	 * user_behavior schema, so they are not sent.
	 */
	private String page_interval;
	private String user_id;
	private String page_site;
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the features_name
	 */
	public String getFeatures_name() {
		return features_name;
	}
	/**
	 * @param features_name the features_name to set
	 */
	public void setFeatures_name(String features_name) {
		this.features_name = features_name;
	}
	/**
	 * @return the page_start_time
	 */
	public String getPage_start_time() {
		return page_start_time;
	}
	/**
	 * @param page_start_time the page_start_time to set
	 */
	public void setPage_start_time(String page_start_time) {
		this.page_start_time = page_start_time;
	}
	/**
	 * @return the page_end_time
	 */
	public String getPage_end_time() {
		return page_end_time;
	}
	/**
	 * @param page_end_time the page_end_time to set
	 */
	public void setPage_end_time(String page_end_time) {
		this.page_end_time = page_end_time;
	}
	/**
	 * @return the page_interval
	 */
	public String getPage_interval() {
		return page_interval;
	}
	/**
	 * @param page_interval the page_interval to set
	 */
	public void setPage_interval(String page_interval) {
		this.page_interval = page_interval;
	}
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
	 * @return the page_site
	 */
	public String getPage_site() {
		return page_site;
	}
	/**
	 * @param page_site the page_site to set
	 */
	public void setPage_site(String page_site) {
		this.page_site = page_site;
	}
	/**
	 * @return the features_type
	 */
	public String getFeatures_type() {
		return features_type;
	}
	/**
	 * @param features_type the features_type to set
	 */
	public void setFeatures_type(String features_type) {
		this.features_type = features_type;
	}

}
