/*
 * Serializable pair of strings, token and s_id, with plain getters and setters;
 * SplashView.initToken hands one to the splash screen.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class Token implements Serializable {

	private static final long serialVersionUID = 2871053321604911457L;
	private String token;
	private String s_id;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

}
