/*
 * Holds one response as an int status, a message and a list of DataBean entries. Each entry is
 * made of eight Strings: three ids, type, state1, time, content and reason. No field is parsed or
 * checked, so type and state1 are plain text that callers must compare with equals().
 */
package com.renmelor.dogal.renmelor.bean.fragment3;

import java.util.List;

public class MessageTongZhiBean {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String user_id;
        private String business_id;
        /**
         * Held as a String, so a value such as "1" must be compared as text or parsed first, and
         * == on two equal strings can be false.
         */
        private String type;
        private String state1;
        /**
         * Kept as raw text, so any date handling, and any failure on a bad format, happens where
         * it is parsed and not here.
         */
        private String time;
        private String content;
        /**
         * Null when not set, so display code should allow for it as it should for every field in
         * this entry.
         */
        private String reason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
