/*
 * Holds a status, a msg and a list of DataBean rows. Each row is a flat record of eight String
 * fields: the ids p_pinpai_id, p_changshang_id, p_chexi_id and p_chexing_id, plus p_chexi,
 * p_chexingmingcheng, p_changshangzhidaojia_yuan and p_niankuan. Accessors pass values straight
 * through with no parsing or checks.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class CarModelDeatilBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so callers must treat a missing list apart from an empty one.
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

        /**
         * Every id here is a String, so ids from different beans must be compared with equals, not
         * ==.
         */
        private String p_pinpai_id;
        private String p_changshang_id;
        private String p_chexi_id;
        private String p_chexing_id;
        private String p_chexi;
        private String p_chexingmingcheng;
        /**
         * Kept as text. Numeric use needs parsing, and the caller must handle a value that does
         * not parse.
         */
        private String p_changshangzhidaojia_yuan;
        /**
         * Also a String, so ordering rows by it is text ordering unless it is parsed first.
         */
        private String p_niankuan;

        public String getP_pinpai_id() {
            return p_pinpai_id;
        }

        public void setP_pinpai_id(String p_pinpai_id) {
            this.p_pinpai_id = p_pinpai_id;
        }

        public String getP_changshang_id() {
            return p_changshang_id;
        }

        public void setP_changshang_id(String p_changshang_id) {
            this.p_changshang_id = p_changshang_id;
        }

        public String getP_chexi_id() {
            return p_chexi_id;
        }

        public void setP_chexi_id(String p_chexi_id) {
            this.p_chexi_id = p_chexi_id;
        }

        public String getP_chexing_id() {
            return p_chexing_id;
        }

        public void setP_chexing_id(String p_chexing_id) {
            this.p_chexing_id = p_chexing_id;
        }

        public String getP_chexi() {
            return p_chexi;
        }

        public void setP_chexi(String p_chexi) {
            this.p_chexi = p_chexi;
        }

        public String getP_chexingmingcheng() {
            return p_chexingmingcheng;
        }

        public void setP_chexingmingcheng(String p_chexingmingcheng) {
            this.p_chexingmingcheng = p_chexingmingcheng;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public String getP_niankuan() {
            return p_niankuan;
        }

        public void setP_niankuan(String p_niankuan) {
            this.p_niankuan = p_niankuan;
        }
    }
}
