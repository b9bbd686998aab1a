/*
 * Holds a single list of CarBean rows with no status or message around it. Each row is a set of
 * six String fields stored and returned exactly as set.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class LianXiangBenDIBean {

    /**
     * chexi is null until setChexi is called, and getChexi returns that list itself rather than a
     * copy.
     */
    private List<CarBean> chexi;

    public List<CarBean> getChexi() {
        return chexi;
    }

    public void setChexi(List<CarBean> chexi) {
        this.chexi = chexi;
    }

    /**
     * CarBean mirrors the fields of LianXiangBean.DataBean.ChexiBean but is an unrelated class, so
     * values move between the two only by copying each field.
     */
    public static class CarBean {

        private String p_pinpai_id;
        private String p_changshang_id;
        private String p_chexi_id;
        private String p_chexi;
        private String p_pinpai;
        private String p_changshang;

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
}
