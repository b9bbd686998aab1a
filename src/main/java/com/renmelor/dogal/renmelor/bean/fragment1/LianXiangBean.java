/*
 * Holds an int status, a String msg and one DataBean, which carries two parallel lists of
 * ChexiBean rows and BrandBean rows. Both nested types are plain String holders whose setters
 * store values as given, so callers can fill or read them in any order. Either list may be null if
 * never set. A ChexiBean and a BrandBean are linked only by the p_pinpai_id and p_pinpai values
 * each carries, and this class does not check that those values match.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class LianXiangBean {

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

    public static class DataBean {
        /**
         * chexi and brand are independent, so either can be empty or null while the other has
         * entries. The getters return the stored lists themselves, so edits made through them
         * change this bean.
         */
        private List<ChexiBean> chexi;
        private List<BrandBean> brand;

        public List<ChexiBean> getChexi() {
            return chexi;
        }

        public void setChexi(List<ChexiBean> chexi) {
            this.chexi = chexi;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        /**
         * ChexiBean has the same six String fields as LianXiangBenDIBean.CarBean but is a
         * different type. A list of one cannot be assigned to a variable of the other without
         * copying each field.
         */
        public static class ChexiBean {
            private String p_pinpai_id;
            private String p_changshang_id;
            private String p_chexi_id;
            private String p_chexi;
            private String p_changshang;
            private String p_pinpai;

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

            public String getP_pinpai() {
                return p_pinpai;
            }

            public void setP_pinpai(String p_pinpai) {
                this.p_pinpai = p_pinpai;
            }
        }

        /**
         * BrandBean has its own id alongside p_pinpai_id, and no rule ties the two fields
         * together.
         */
        public static class BrandBean {
            private String id;
            private String p_shouzimu;
            private String p_pinpai;
            private String p_pinpai_id;
            private String p_pinpai_logo;
            /**
             * p_gengxinshijian is kept as a raw String, so any ordering on it compares text; for
             * example, "9" sorts after "10".
             */
            private String p_gengxinshijian;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getP_shouzimu() {
                return p_shouzimu;
            }

            public void setP_shouzimu(String p_shouzimu) {
                this.p_shouzimu = p_shouzimu;
            }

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

            public String getP_pinpai_logo() {
                return p_pinpai_logo;
            }

            public void setP_pinpai_logo(String p_pinpai_logo) {
                this.p_pinpai_logo = p_pinpai_logo;
            }

            public String getP_gengxinshijian() {
                return p_gengxinshijian;
            }

            public void setP_gengxinshijian(String p_gengxinshijian) {
                this.p_gengxinshijian = p_gengxinshijian;
            }
        }
    }
}
