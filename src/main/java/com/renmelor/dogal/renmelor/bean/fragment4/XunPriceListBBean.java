/*
 * Holds a response whose data is a list of flat records of six String fields, beside an int status
 * and a message.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class XunPriceListBBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, which differs from an empty list; getData returns the stored list
     * itself, so edits through it change the bean.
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

    /**
     * Shares fid, car_name, p_pinpai_logo and creat_time with XunPriceList1Bean's FindPricesBean
     * and adds username and phone; the types are separate, so values move between them only by
     * copying.
     */
    public static class DataBean {

        private String fid;
        private String car_name;
        private String p_pinpai_logo;
        private String username;
        private String phone;
        private String creat_time;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getP_pinpai_logo() {
            return p_pinpai_logo;
        }

        public void setP_pinpai_logo(String p_pinpai_logo) {
            this.p_pinpai_logo = p_pinpai_logo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public void setCreat_time(String creat_time) {
            this.creat_time = creat_time;
        }
    }
}
