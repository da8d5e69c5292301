/*
 * Two-property model for the test topic; ParseRecordTest shows id arrives as an int (7), and a
 * message without name parses to null.
 */
package com.selratra.model;

/**
 * Jackson binds this in ParseRecord.getRecord for the test topic.
 */
public class TestBean {
	private int id;
	private String name;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

}
