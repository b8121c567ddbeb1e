/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.bean;

import java.io.Serializable;

/** The status and message of a server reply. */
public class ErrorBean implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
