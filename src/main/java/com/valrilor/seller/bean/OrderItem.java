/*
 * Serializable bean for one line in an order list, carrying item identity, name, count, image,
 * unit price and unit, a payment flag, a status and an order time. It has only plain accessors
 * with no checks, and getContent_num returns 0 when no count was set.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class OrderItem implements Serializable {

	private static final long serialVersionUID = -6674964644180006001L;
	private String auto_id;
	private String content_sn;
	private String content_name;
	/**
	 * The count is an int while single_price is a String, so a line total requires parsing the
	 * price first. A null or malformed price fails at that parse, not here.
	 */
	private int content_num;
	private String content_img;
	private String single_price;
	private String content_unit;
	/**
	 * is_pay and content_status are free-form Strings, and this class does not restrict their
	 * values.
	 */
	private String is_pay;
	private String content_status;
	private String orders_time;
	
	public String getAuto_id() {
		return auto_id;
	}
	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}
	public String getContent_sn() {
		return content_sn;
	}
	public void setContent_sn(String content_sn) {
		this.content_sn = content_sn;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public int getContent_num() {
		return content_num;
	}
	public void setContent_num(int content_num) {
		this.content_num = content_num;
	}
	public String getContent_img() {
		return content_img;
	}
	public void setContent_img(String content_img) {
		this.content_img = content_img;
	}
	public String getSingle_price() {
		return single_price;
	}
	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}
	public String getContent_unit() {
		return content_unit;
	}
	public void setContent_unit(String content_unit) {
		this.content_unit = content_unit;
	}
	public String getIs_pay() {
		return is_pay;
	}
	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}
	public String getContent_status() {
		return content_status;
	}
	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}
	public String getOrders_time() {
		return orders_time;
	}
	public void setOrders_time(String orders_time) {
		this.orders_time = orders_time;
	}

}
