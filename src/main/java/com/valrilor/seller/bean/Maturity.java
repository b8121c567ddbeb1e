package com.valrilor.seller.bean;

import java.io.Serializable;

/**
 * A coupon's validity state: value 1 when expired, name its label.
 */
public class Maturity implements Serializable {

	private static final long serialVersionUID = -3186474102961330442L;
	private int value;
	private String name;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
