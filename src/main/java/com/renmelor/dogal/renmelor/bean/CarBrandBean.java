/*
 * Holds a status code, a msg text and a list of DataBean entries, each a flat set of String
 * fields: id, p_pinpai, p_pinpai_logo, p_pinpai_id and p_shouzimu. Every accessor reads or writes
 * one field directly with no checks, so values pass through unchanged.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class CarBrandBean {

    /**
     * An int, so it reads 0 until setStatus is called, and an unset status cannot be told apart
     * from an explicit 0.
     */
    private int status;
    private String msg;
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, or null if setData was never called, so edits made through
     * it are seen by later getData calls.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String p_pinpai;
        private String p_pinpai_logo;
        private String p_pinpai_id;
        private String p_shouzimu;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getP_pinpai() {
            return p_pinpai;
        }

        public void setP_pinpai(String p_pinpai) {
            this.p_pinpai = p_pinpai;
        }

        public String getP_pinpai_logo() {
            return p_pinpai_logo;
        }

        public void setP_pinpai_logo(String p_pinpai_logo) {
            this.p_pinpai_logo = p_pinpai_logo;
        }

        public String getP_pinpai_id() {
            return p_pinpai_id;
        }

        public void setP_pinpai_id(String p_pinpai_id) {
            this.p_pinpai_id = p_pinpai_id;
        }

        public String getP_shouzimu() {
            return p_shouzimu;
        }

        public void setP_shouzimu(String p_shouzimu) {
            this.p_shouzimu = p_shouzimu;
        }
    }
}
