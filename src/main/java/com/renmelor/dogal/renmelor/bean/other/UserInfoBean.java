/*
 * Wraps a list of DataBean entries, each holding user_id, username and pic_portrait strings,
 * beside a status code and a message. All members are plain accessors. getData returns the stored
 * list reference itself, so changes made through it change this bean, and it is null until setData
 * is called.
 */
package com.renmelor.dogal.renmelor.bean.other;

import java.util.List;

public class UserInfoBean {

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

    /**
     * Static, so each list entry can be created without an outer UserInfoBean instance.
     */
    public static class DataBean {

        private String user_id;
        private String username;
        private String pic_portrait;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
    }
}
