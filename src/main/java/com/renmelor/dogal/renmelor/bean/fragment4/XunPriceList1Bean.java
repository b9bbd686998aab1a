/*
 * Holds a response whose data holds two lists: FindPricesBean records with four String fields and
 * FindPricesOverBean records with three. The second type has no fid field, so its records carry no
 * fid value at all. Both lists start null and are set independently through their setters.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class XunPriceList1Bean {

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
         * Null until setFind_prices runs; both list getters return the stored list, not a copy, so
         * edits through them change this bean.
         */
        private List<FindPricesBean> find_prices;
        private List<FindPricesOverBean> find_prices_over;

        public List<FindPricesBean> getFind_prices() {
            return find_prices;
        }

        public void setFind_prices(List<FindPricesBean> find_prices) {
            this.find_prices = find_prices;
        }

        public List<FindPricesOverBean> getFind_prices_over() {
            return find_prices_over;
        }

        public void setFind_prices_over(List<FindPricesOverBean> find_prices_over) {
            this.find_prices_over = find_prices_over;
        }

        /**
         * Its four String fields start null and are set one at a time, so a record can lack any of
         * them.
         */
        public static class FindPricesBean {

            private String fid;
            private String car_name;
            private String p_pinpai_logo;
            /**
             * creat_time is stored as the given text; nothing here parses it or sorts records by
             * it.
             */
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

            public String getCreat_time() {
                return creat_time;
            }

            public void setCreat_time(String creat_time) {
                this.creat_time = creat_time;
            }
        }

        /**
         * Holds car_name, p_pinpai_logo and creat_time but no fid, so copying a FindPricesBean
         * into one drops fid, and copying the other way leaves fid null.
         */
        public static class FindPricesOverBean {

            private String car_name;
            private String p_pinpai_logo;
            private String creat_time;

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

            public String getCreat_time() {
                return creat_time;
            }

            public void setCreat_time(String creat_time) {
                this.creat_time = creat_time;
            }
        }
    }
}
