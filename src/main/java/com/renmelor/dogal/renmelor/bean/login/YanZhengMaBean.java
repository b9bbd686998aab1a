/*
 * Holds a status code, a message and a ceode string as plain properties; nothing is checked or
 * derived, so each getter returns the last value set, or 0/null if none was.
 */
package com.renmelor.dogal.renmelor.bean.login;

public class YanZhengMaBean {

    private int status;
    private String msg;
    private String ceode;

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

    public String getCeode() {
        return ceode;
    }

    public void setCeode(String ceode) {
        this.ceode = ceode;
    }
}
