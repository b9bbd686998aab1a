/*
 * Holds one response in three layers: an outer object with an int status, a message and one
 * DataBeanX payload. The payload pairs a num String with a list of DataBean rows, and each row
 * carries two ids, a car name, a colour, a picture field and three price Strings. Every type is a
 * mutable holder with no logic, so values only go in through setters and come out through getters.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class MerchangCarListZaiShouBean {

    /**
     * Defaults to 0 until set, and nothing here gives any value a meaning, so callers decide which
     * codes count as success.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData runs, so calling getData().getData() on a fresh instance throws
     * NullPointerException.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Kept as a String beside the list, and nothing ties it to the list's size, so the two can
         * disagree without any check.
         */
        private String num;
        /**
         * Stored and returned by reference with no copy, so a caller that changes the list changes
         * what this object holds.
         */
        private List<DataBean> data;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String p_chexing_id;
            private String car_name;
            private String color;
            /**
             * Held as one String, and any structure inside it is not parsed here.
             */
            private String pic_car_arr;
            /**
             * All three price fields are Strings, so arithmetic needs parsing first, and comparing
             * them as text puts "10" before "9".
             */
            private String price_delivery;
            private String price_customer;
            private String p_changshangzhidaojia_yuan;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getP_chexing_id() {
                return p_chexing_id;
            }

            public void setP_chexing_id(String p_chexing_id) {
                this.p_chexing_id = p_chexing_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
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
        }
    }
}
