/*
 * Serializable bean describing one order entry with its codes, dates, status values and creator,
 * plus a nested Pay object that holds the payment totals. Every field is set and read through
 * plain accessors with no checks, so reference fields are null and int fields are 0 until set.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class Order implements Serializable {

	private String auto_id;
	private String content_code;
	private String content_maturity;
	private String content_status;
	/**
	 * Dates and times such as content_usedate and create_time stay as raw Strings with no enforced
	 * format, so any parsing is up to callers.
	 */
	private String content_usedate;
	private int create_user;
	private String create_time;
	/**
	 * Two int status codes, status and app_status, sit beside the String content_status. Their
	 * meanings are not defined here, and nothing ties the three together.
	 */
	private int status;
	private int app_status;
	/**
	 * Despite its name, this field holds a Pay: the payment summary with totals, coupon amount,
	 * carriage and paid flags.
	 */
	private Pay order;

	private String hotel_id;
	private String product_id;
	private String content_sn;
	private String content_name;

	public String getContent_sn() {
		return content_sn;
	}

	public void setContent_sn(String content_sn) {
		this.content_sn = content_sn;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getHotel_id() {
		return hotel_id;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_code() {
		return content_code;
	}

	public void setContent_code(String content_code) {
		this.content_code = content_code;
	}

	public String getContent_maturity() {
		return content_maturity;
	}

	public void setContent_maturity(String content_maturity) {
		this.content_maturity = content_maturity;
	}

	public String getContent_status() {
		return content_status;
	}

	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}

	public String getContent_usedate() {
		return content_usedate;
	}

	public void setContent_usedate(String content_usedate) {
		this.content_usedate = content_usedate;
	}

	public int getCreate_user() {
		return create_user;
	}

	public void setCreate_user(int create_user) {
		this.create_user = create_user;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getApp_status() {
		return app_status;
	}

	public void setApp_status(int app_status) {
		this.app_status = app_status;
	}

	public Pay getOrder() {
		return order;
	}

	public void setOrder(Pay order) {
		this.order = order;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

}
