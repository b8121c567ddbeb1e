/*
 * Serializable bean for a detail view of one ordered item: sn, name, quantity, unit price, image
 * and unit, plus the Pay summary and the list of Coupondata entries attached to it. Accessors only
 * store and return references, so a list passed to setCoupon_code is held as the same object, not
 * copied.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

	private static final long serialVersionUID = -5014843760947753700L;
	private String content_sn;
	private String content_name;
	/**
	 * Quantity is a String here while OrderItem keeps content_num as an int, so code converting
	 * between the two must parse it.
	 */
	private String content_num;
	private Pay orders;
	private List<Coupondata> coupon_code;
	private String single_price;
	private String content_img;
	private String content_unit;

	public String getContent_img() {
		return content_img;
	}

	public void setContent_img(String content_img) {
		this.content_img = content_img;
	}

	public String getContent_unit() {
		return content_unit;
	}

	public void setContent_unit(String content_unit) {
		this.content_unit = content_unit;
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

	public String getContent_num() {
		return content_num;
	}

	public void setContent_num(String content_num) {
		this.content_num = content_num;
	}

	public Pay getOrders() {
		return orders;
	}

	public void setOrders(Pay orders) {
		this.orders = orders;
	}

	public List<Coupondata> getCoupon_code() {
		return coupon_code;
	}

	public void setCoupon_code(List<Coupondata> coupon_code) {
		this.coupon_code = coupon_code;
	}

	public String getSingle_price() {
		return single_price;
	}

	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}

}
