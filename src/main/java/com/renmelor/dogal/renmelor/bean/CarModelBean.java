/*
 * Holds a status, a msg and a two-level list. carlist groups entries by p_changshang, and each
 * group carries its own list of DataBean items with String fields for id, p_chexi, p_chexi_id,
 * p_chexizhanshitu and price_refer. Readers walk carlist and then each group's getData, and every
 * accessor only gets or sets one field.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class CarModelBean {

    private int status;
    private String msg;
    /**
     * Null until setCarlist runs, so code that loops over it must check for null first.
     */
    private List<CarlistBean> carlist;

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

    public List<CarlistBean> getCarlist() {
        return carlist;
    }

    public void setCarlist(List<CarlistBean> carlist) {
        this.carlist = carlist;
    }

    /**
     * One group; its data list may be null or empty on its own, whatever the other groups hold.
     */
    public static class CarlistBean {

        private String p_changshang;
        private List<DataBean> data;

        public String getP_changshang() {
            return p_changshang;
        }

        public void setP_changshang(String p_changshang) {
            this.p_changshang = p_changshang;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested inside CarlistBean, so its full name is CarModelBean.CarlistBean.DataBean, a
         * different type from the other beans' DataBean classes.
         */
        public static class DataBean {

            private String id;
            private String p_chexi;
            private String p_chexi_id;
            private String p_chexizhanshitu;
            /**
             * Kept as a String, so arithmetic or numeric sorting on it needs parsing first.
             */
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
}
