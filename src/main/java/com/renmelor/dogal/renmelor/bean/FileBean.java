/*
 * Holds a status, a msg and a single String in data, where most of the other beans hold a list.
 */
package com.renmelor.dogal.renmelor.bean;

public class FileBean {

    /**
     * Reads 0 when never set.
     */
    private int status;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
