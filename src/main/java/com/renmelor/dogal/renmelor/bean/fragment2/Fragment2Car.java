/*
 * Holds one response as a two-level grouping. The outer list holds DataBeanX groups, each with a
 * model id, a name, a logo field, a price String, an int count and its own list of DataBean rows.
 * Each row repeats p_chexing_id and adds a car id, a business name, an int num, two price Strings
 * and a double dis. The types only store values, so putting rows under the right DataBeanX is up
 * to whoever fills them.
 */
package com.renmelor.dogal.renmelor.bean.fragment2;

import java.util.List;

public class Fragment2Car {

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

    public static class DataBeanX {

        /**
         * Each DataBean row also has a p_chexing_id, and nothing checks that a row's value matches
         * its group's, so code that relies on them matching must compare them itself with
         * equals().
         */
        private String p_chexing_id;
        private String p_chexingmingcheng;
        private String p_pinpai_logo;
        private String p_changshangzhidaojia_yuan;
        /**
         * Stored apart from the nested list and never compared with it, so count can differ from
         * getData().size(); a count of 5 with three rows is accepted.
         */
        private int count;
        /**
         * Returned by reference, so adding a row through getData() changes this group directly.
         */
        private List<DataBean> data;

        public String getP_chexing_id() {
            return p_chexing_id;
        }

        public void setP_chexing_id(String p_chexing_id) {
            this.p_chexing_id = p_chexing_id;
        }

        public String getP_chexingmingcheng() {
            return p_chexingmingcheng;
        }

        public void setP_chexingmingcheng(String p_chexingmingcheng) {
            this.p_chexingmingcheng = p_chexingmingcheng;
        }

        public String getP_pinpai_logo() {
            return p_pinpai_logo;
        }

        public void setP_pinpai_logo(String p_pinpai_logo) {
            this.p_pinpai_logo = p_pinpai_logo;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String car_id;
            private String p_chexing_id;
            private String business_name;
            /**
             * An int, unlike most fields here, so it reads as 0 when unset.
             */
            private int num;
            private String price_delivery;
            private String price_customer;
            /**
             * Reads as 0.0 when unset.
             */
            private double dis;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getP_chexing_id() {
                return p_chexing_id;
            }

            public void setP_chexing_id(String p_chexing_id) {
                this.p_chexing_id = p_chexing_id;
            }

            public String getBusiness_name() {
                return business_name;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice_delivery() {
                return price_delivery;
            }

            public void setPrice_delivery(String price_delivery) {
                this.price_delivery = price_delivery;
            }

            public String getPrice_customer() {
                return price_customer;
            }

            public void setPrice_customer(String price_customer) {
                this.price_customer = price_customer;
            }

            public double getDis() {
                return dis;
            }

            public void setDis(double dis) {
                this.dis = dis;
            }
        }
    }
}
