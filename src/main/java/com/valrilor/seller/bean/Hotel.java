/*
 * Serializable holder for a hotel's content_name and content_img strings, with plain getters and
 * setters and no other logic.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class Hotel implements Serializable {

	private static final long serialVersionUID = 4417620946342087311L;
	private String content_name;
	private String content_img;

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_img() {
		return content_img;
	}

	public void setContent_img(String content_img) {
		this.content_img = content_img;
	}

}
