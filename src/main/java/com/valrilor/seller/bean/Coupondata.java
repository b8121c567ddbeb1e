/*
 * Serializable bean for one coupon entry, with private fields reached only through getters and
 * setters. There is no validation and there are no defaults, so object fields start null and
 * status starts at 0. OrderDetail holds a list of these, and each one carries a nested Maturity
 * object.
 */
package com.valrilor.seller.bean;

import java.io.Serializable;

public class Coupondata implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -2758705128977242725L;

    private String auto_id;
    /**
     * Price is kept as a String, so callers must parse it before any arithmetic and must handle a
     * null or non-numeric value.
     */
    private String content_price;
    private String content_name;
    private String content_maturity;
    private String content_no;
    /**
     * The numeric status is kept separately from the String fields content_status and
     * _content_status below, and no code here keeps them consistent.
     */
    private int status;
    private String content_status;
    private String content_code;
    private String _content_status;
    private Maturity maturity;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getContent_price() {
        return content_price;
    }

    public void setContent_price(String content_price) {
        this.content_price = content_price;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public String getContent_maturity() {
        return content_maturity;
    }

    public void setContent_maturity(String content_maturity) {
        this.content_maturity = content_maturity;
    }

    public String getContent_no() {
        return content_no;
    }

    public void setContent_no(String content_no) {
        this.content_no = content_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public String getContent_code() {
        return content_code;
    }

    public void setContent_code(String content_code) {
        this.content_code = content_code;
    }

    public String get_content_status() {
        return _content_status;
    }

    public void set_content_status(String _content_status) {
        this._content_status = _content_status;
    }

    public Maturity getMaturity() {
        return maturity;
    }

    public void setMaturity(Maturity maturity) {
        this.maturity = maturity;
    }

}
