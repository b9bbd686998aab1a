/*
 * Holds one response as an int status, a message and a list of DataBean rows. Each row has an id,
 * a username, a portrait picture field and an update_time String, all set and read through plain
 * accessors.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class KeHuGuanLiBean {

    private int status;
    private String msg;
    /**
     * Null until set, so callers check it before looping.
     */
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
        private String username;
        private String pic_portrait;
        /**
         * A String, so sorting rows by it uses text order, which matches time order only when
         * every value has the same fixed-width format.
         */
        private String update_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPic_portrait() {
            return pic_portrait;
        }

        public void setPic_portrait(String pic_portrait) {
            this.pic_portrait = pic_portrait;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
