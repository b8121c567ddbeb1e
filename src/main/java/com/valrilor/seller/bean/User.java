/*
 * Serializable bean for the User that SellerApplication keeps through setUser and getLoginUser. It
 * holds s_id, m_user, m_email, an int s_type and a nested Hotel object.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class User implements Serializable {

	private static final long serialVersionUID = 6829151195228040363L;
	private String s_id;
	private String m_user;
	private int s_type;
	private String m_email;
	/**
	 * Null until setHotelinfo is called, since the getter performs no lookup of its own.
	 */
	private Hotel hotelinfo;

	public Hotel getHotelinfo() {
		return hotelinfo;
	}

	public void setHotelinfo(Hotel hotelinfo) {
		this.hotelinfo = hotelinfo;
	}

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getM_user() {
		return m_user;
	}

	public void setM_user(String m_user) {
		this.m_user = m_user;
	}

	public int getS_type() {
		return s_type;
	}

	public void setS_type(int s_type) {
		this.s_type = s_type;
	}

	public String getM_email() {
		return m_email;
	}

	public void setM_email(String m_email) {
		this.m_email = m_email;
	}

}
