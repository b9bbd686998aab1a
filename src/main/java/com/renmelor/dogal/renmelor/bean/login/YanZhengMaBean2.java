/*
 * Wraps one nested DataBean, which holds the string values id, state1, type1 and rong_token,
 * beside a status code and a message. Every member is a plain getter or setter with no checks. So
 * data stays null until setData is called, and readers must check it before calling its getters.
 */
package com.renmelor.dogal.renmelor.bean.login;

public class YanZhengMaBean2 {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so DataBean instances can be built on their own without an enclosing
     * YanZhengMaBean2.
     */
    public static class DataBean {

        private String id;
        private String state1;
        private String type1;
        private String rong_token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getRong_token() {
            return rong_token;
        }

        public void setRong_token(String rong_token) {
            this.rong_token = rong_token;
        }
    }
}
