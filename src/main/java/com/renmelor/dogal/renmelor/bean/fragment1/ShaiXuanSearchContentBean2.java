/*
 * Holds an int status, a String msg and a two-level list in which each DataBeanX groups a p_pinpai
 * and p_pinpai_id with its own list of DataBean rows. All types store and return values exactly as
 * given, with no validation, copying or derived fields, so the order of setter calls does not
 * matter. Reading a row means walking getData(), then each DataBeanX's getData(), and either level
 * may be null or empty.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class ShaiXuanSearchContentBean2 {

    private int status;
    private String msg;
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * DataBeanX is the outer group type, and inside it the name DataBean means the class nested
     * within it.
     */
    public static class DataBeanX {
        private String p_pinpai;
        private String p_pinpai_id;
        /**
         * Each inner DataBean also carries p_pinpai_id, but nothing makes it equal the p_pinpai_id
         * of the DataBeanX that holds it. A row with a different id is stored without complaint.
         */
        private List<DataBean> data;

        public String getP_pinpai() {
            return p_pinpai;
        }

        public void setP_pinpai(String p_pinpai) {
            this.p_pinpai = p_pinpai;
        }

        public String getP_pinpai_id() {
            return p_pinpai_id;
        }

        public void setP_pinpai_id(String p_pinpai_id) {
            this.p_pinpai_id = p_pinpai_id;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String p_pinpai_id;
            private String p_changshang_id;
            private String p_chexi_id;
            private String p_chexi;
            private String p_changshang;
            /**
             * price_refer and the two _wan fields are Strings, so sorting rows by them compares
             * text; for example, "9" sorts after "12" unless the caller parses the values first.
             */
            private String price_refer;
            private String p_chexizhanshitu;
            private String p_zuidizhidaojia_wan;
            private String p_zuigaozhidaojia_wan;

            public String getP_pinpai_id() {
                return p_pinpai_id;
            }

            public void setP_pinpai_id(String p_pinpai_id) {
                this.p_pinpai_id = p_pinpai_id;
            }

            public String getP_chexi_id() {
                return p_chexi_id;
            }

            public void setP_chexi_id(String p_chexi_id) {
                this.p_chexi_id = p_chexi_id;
            }

            public String getP_chexi() {
                return p_chexi;
            }

            public void setP_chexi(String p_chexi) {
                this.p_chexi = p_chexi;
            }

            public String getP_changshang() {
                return p_changshang;
            }

            public void setP_changshang(String p_changshang) {
                this.p_changshang = p_changshang;
            }

            public String getP_changshang_id() {
                return p_changshang_id;
            }

            public void setP_changshang_id(String p_changshang_id) {
                this.p_changshang_id = p_changshang_id;
            }

            public String getP_chexizhanshitu() {
                return p_chexizhanshitu;
            }

            public void setP_chexizhanshitu(String p_chexizhanshitu) {
                this.p_chexizhanshitu = p_chexizhanshitu;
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

            public String getPrice_refer() {
                return price_refer;
            }

            public void setPrice_refer(String price_refer) {
                this.price_refer = price_refer;
            }
        }
    }
}
