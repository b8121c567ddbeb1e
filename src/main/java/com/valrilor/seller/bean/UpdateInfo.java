/*
 * Serializable description of an offered update: an integer content_version plus name, description
 * and URL strings, each with a plain getter and setter. SearchView.update receives one.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = -7465016387715502217L;
	/**
	 * Stays 0 when the setter is never called, as an int field defaults to 0.
	 */
	private int content_version;
	private String content_name;
	private String content_desc;
	private String content_url;

	public int getContent_version() {
		return content_version;
	}

	public void setContent_version(int content_version) {
		this.content_version = content_version;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_desc() {
		return content_desc;
	}

	public void setContent_desc(String content_desc) {
		this.content_desc = content_desc;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

}
