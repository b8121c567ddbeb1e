/*
 * Serializable bean for an order's payment summary, referenced from both Order and OrderDetail. It
 * stores totals, coupon deduction, carriage, the amount actually paid, contact name and mobile,
 * creation time, and several status and paid markers. All of these pass through plain accessors
 * with no validation or derived values.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class Pay implements Serializable {

	private static final long serialVersionUID = 6312131472894670985L;
	private String auto_id;
	/**
	 * Amounts are Strings and no field is derived from another. Any relation between total, coupon
	 * pay, carriage and real pay must be computed by callers after parsing each value.
	 */
	private String content_total;
	private String content_couponpay;
	private String content_carriage;
	private String content_name;
	private String content_mobile;
	private String create_time;
	private String content_realPay;
	private String content_status;
	/**
	 * Payment state appears twice, as the String is_pay and the int ispay, and the class does not
	 * keep them in step.
	 */
	private String is_pay;
	/**
	 * status is a String here but an int in Order and Coupondata, so the same name needs different
	 * handling in each bean.
	 */
	private String status;
	private int ispay;

	public String getContent_total() {
		return content_total;
	}

	public void setContent_total(String content_total) {
		this.content_total = content_total;
	}

	public String getContent_couponpay() {
		return content_couponpay;
	}

	public void setContent_couponpay(String content_couponpay) {
		this.content_couponpay = content_couponpay;
	}

	public String getContent_carriage() {
		return content_carriage;
	}

	public void setContent_carriage(String content_carriage) {
		this.content_carriage = content_carriage;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_mobile() {
		return content_mobile;
	}

	public void setContent_mobile(String content_mobile) {
		this.content_mobile = content_mobile;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent_realPay() {
		return content_realPay;
	}

	public void setContent_realPay(String content_realPay) {
		this.content_realPay = content_realPay;
	}

	public String getContent_status() {
		return content_status;
	}

	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}

	public String getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getIspay() {
		return ispay;
	}

	public void setIspay(int ispay) {
		this.ispay = ispay;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

}
