/*
 * Holds a response whose data is a list of flat records mixing nine Strings, an int collect and a
 * double dis. The primitives default to 0 and 0.0 when unset, while the Strings stay null. So a
 * record can show collect 0 and dis 0.0 even though those were never set.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class ZuJiBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, which differs from an empty list; getData returns this same list,
     * not a copy.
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
        private String footmark_id;
        private String car_name;
        private String business_name;
        /**
         * pic_car_arr is one String, not a List; nothing here splits it into parts.
         */
        private String pic_car_arr;
        /**
         * price_delivery, price_customer and p_changshangzhidaojia_yuan are all Strings, so any
         * arithmetic between them needs parsing first, with null or non-numeric text handled by
         * the caller.
         */
        private String price_delivery;
        private String price_customer;
        private String p_changshangzhidaojia_yuan;
        private String state1;
        /**
         * An int that defaults to 0, so a record that never had setCollect called reads the same
         * as one set to 0.
         */
        private int collect;
        /**
         * A double here but a String in ShouCangMerchantListBean, so moving values between them
         * needs conversion: 2.5 here would become "2.5" there, and a null String there has no
         * double form here.
         */
        private double dis;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFootmark_id() {
            return footmark_id;
        }

        public void setFootmark_id(String footmark_id) {
            this.footmark_id = footmark_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getPic_car_arr() {
            return pic_car_arr;
        }

        public void setPic_car_arr(String pic_car_arr) {
            this.pic_car_arr = pic_car_arr;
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

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }
    }
}
