/*
 * Holds a status, a msg and a single DataBeanX object, which holds two lists. color is a list of
 * ColorBean wrappers, each around one String, and data is a list of DataBean entries with car_id,
 * business_name, pic_car_arr, the two price fields and a double dis. Reaching an entry takes
 * getData().getData(), and the first call returns null if setData was never made.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class CarModelXianCheListBean {

    private int status;
    private String msg;
    /**
     * A single object, not a list as in most of the other beans here.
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

        private List<ColorBean> color;
        private List<DataBean> data;

        public List<ColorBean> getColor() {
            return color;
        }

        public void setColor(List<ColorBean> color) {
            this.color = color;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Wraps one String, so each color is read with getColor() on a list element.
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

        public static class DataBean {

            private String car_id;
            private String business_name;
            /**
             * A single String; this class does not split it into parts.
             */
            private String pic_car_arr;
            /**
             * Both prices are kept as text; compare or subtract them only after parsing.
             */
            private String price_delivery;
            private String price_customer;
            /**
             * A primitive, so it reads 0.0 when unset.
             */
            private double dis;

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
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

            public double getDis() {
                return dis;
            }

            public void setDis(double dis) {
                this.dis = dis;
            }
        }
    }
}
