/*
 * Holds one reply with an int status, a text message and a list of nested DataBean records, each
 * holding string fields plus one double, dis. Values pass through paired setters and getters
 * without conversion or checks. The list is null until setData is called and is returned as the
 * stored reference, not a copy.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class ShouCangCarListBean {

    private int status;
    private String msg;
    /**
     * May be null, empty or any length; the setter keeps the caller's list, so later edits to it
     * show through getData().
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
        private String car_name;
        /**
         * print_x and print_y are strings stored independently; any numeric use needs parsing,
         * e.g. Double.parseDouble("31.2") gives 31.2.
         */
        private String print_x;
        private String print_y;
        private String business_name;
        private String pic_car;
        private String price_delivery;
        private String price_customer;
        private String p_changshangzhidaojia_yuan;
        private String add_time;
        /**
         * Primitive double and the only non-String field in the record, so an unset value reads
         * 0.0, the same as a real 0.0.
         */
        private double dis;
        /**
         * A single String, unlike the List<String> picture fields of the other car records in this
         * package; any splitting into items is left to the caller.
         */
        private String pic_car_arr;
        /**
         * Text, so compare it with equals rather than ==.
         */
        private String state1;

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getPic_car() {
            return pic_car;
        }

        public void setPic_car(String pic_car) {
            this.pic_car = pic_car;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getPrint_x() {
            return print_x;
        }

        public void setPrint_x(String print_x) {
            this.print_x = print_x;
        }

        public String getPrint_y() {
            return print_y;
        }

        public void setPrint_y(String print_y) {
            this.print_y = print_y;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPic_car_arr() {
            return pic_car_arr;
        }

        public void setPic_car_arr(String pic_car_arr) {
            this.pic_car_arr = pic_car_arr;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }


    }
}
