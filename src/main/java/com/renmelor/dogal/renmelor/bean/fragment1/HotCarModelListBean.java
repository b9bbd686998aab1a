/*
 * Holds an int status, a String msg and a list of DataBean rows. Each row is a flat set of seven
 * String fields, read and written through plain getters and setters with no validation or derived
 * values.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class HotCarModelListBean {

    private int status;
    private String msg;
    /**
     * Unlike CarDetailBean, data here is a List rather than a single object. It stays null until
     * setData runs, and getData hands back that same list rather than a copy.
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
        private String p_chexi;
        private String p_chexi_id;
        /**
         * p_zuidizhidaojia_wan, p_zuigaozhidaojia_wan and price_refer are all Strings. Nothing
         * here checks how the three relate or whether they parse as numbers, so callers comparing
         * them must parse them and handle failure.
         */
        private String p_zuidizhidaojia_wan;
        private String p_zuigaozhidaojia_wan;
        private String p_chexizhanshitu;
        private String price_refer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getP_chexi() {
            return p_chexi;
        }

        public void setP_chexi(String p_chexi) {
            this.p_chexi = p_chexi;
        }

        public String getP_chexi_id() {
            return p_chexi_id;
        }

        public void setP_chexi_id(String p_chexi_id) {
            this.p_chexi_id = p_chexi_id;
        }

        public String getP_zuidizhidaojia_wan() {
            return p_zuidizhidaojia_wan;
        }

        public void setP_zuidizhidaojia_wan(String p_zuidizhidaojia_wan) {
            this.p_zuidizhidaojia_wan = p_zuidizhidaojia_wan;
        }

        public String getP_zuigaozhidaojia_wan() {
            return p_zuigaozhidaojia_wan;
        }

        public void setP_zuigaozhidaojia_wan(String p_zuigaozhidaojia_wan) {
            this.p_zuigaozhidaojia_wan = p_zuigaozhidaojia_wan;
        }

        public String getP_chexizhanshitu() {
            return p_chexizhanshitu;
        }

        public void setP_chexizhanshitu(String p_chexizhanshitu) {
            this.p_chexizhanshitu = p_chexizhanshitu;
        }

        public String getPrice_refer() {
            return price_refer;
        }

        public void setPrice_refer(String price_refer) {
            this.price_refer = price_refer;
        }
    }
}
