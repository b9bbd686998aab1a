/*
 * Holds one response that carries three parallel lists under DataBeanXX: colour options, cities
 * grouped by province, and result rows. The city list nests twice: each CityBean has a province
 * and a list of DataBeanX, and each DataBeanX holds one city name, so a full walk loops over each
 * CityBean and then over each of its DataBeanX. Result rows keep ids, a name, a picture field,
 * three price Strings, an address and a double dis. Every type only stores and returns what it is
 * given.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class ShaiXuanSearchContentBean {

    private int status;
    private String msg;
    /**
     * The payload type is DataBeanXX, CityBean has its own inner DataBeanX, and DataBeanXX has its
     * own DataBean. These similar names are distinct types, so outside code must use the full
     * nested path, such as ShaiXuanSearchContentBean.DataBeanXX.CityBean.DataBeanX.
     */
    private DataBeanXX data;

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

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        /**
         * The three lists are independent: nothing links an entry in color or city to any row in
         * data, and any of them may be null.
         */
        private List<ColorBean> color;
        private List<CityBean> city;
        private List<DataBean> data;

        public List<ColorBean> getColor() {
            return color;
        }

        public void setColor(List<ColorBean> color) {
            this.color = color;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Wraps one String so that each colour option is an object, so a list of two ColorBean
         * gives two options, each read through getColor().
         */
        public static class ColorBean {

            private String color;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * Groups cities under one province, so one CityBean with province P and a data list of two
         * DataBeanX gives two city entries under P.
         */
        public static class CityBean {

            private String province;
            private List<DataBeanX> data;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * A different type from DataBeanXX and DataBean despite the name, and it wraps only
             * one city String.
             */
            public static class DataBeanX {

                private String city;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }
            }
        }

        public static class DataBean {

            private String car_id;
            private String business_id;
            private String p_chexing_id;
            private String p_chexingmingcheng;
            private String pic_car_arr;
            private String price_delivery;
            private String price_customer;
            private String p_changshangzhidaojia_yuan;
            private String address;
            /**
             * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a
             * real 0.0. Sorting rows by it is numeric, with 2.5 before 10.0, unlike sorting the
             * String price fields.
             */
            private double dis;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(String business_id) {
                this.business_id = business_id;
            }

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
