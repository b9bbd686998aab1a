/*
 * Holds a three-level object graph. The outer record has an int status, a String msg and one
 * DataBean, and that DataBean pairs a single CarBean with a list of CarsSameBean entries. Every
 * type is a plain mutable holder: each getter returns its field as stored and each setter
 * overwrites it, with no validation, copying or derived values, so no call order is required.
 * Unset fields keep Java defaults: reference fields read as null, int fields as 0 and dis as 0.0.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class CarDetailBean {
    /**
     * status defaults to 0 until setStatus runs, so a bean that was never filled looks the same as
     * one whose status was set to 0.
     */
    private int status;
    private String msg;
    /**
     * data is null until setData is called, so callers walking getData().getCar() must check each
     * level for null first.
     */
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

    /**
     * DataBean joins one full CarBean with a list of lighter CarsSameBean rows. The two nested
     * types share field names such as car_name, color and price_delivery, but they are unrelated
     * classes, so one cannot stand in for the other.
     */
    public static class DataBean {
        private CarBean car;
        /**
         * getCars_same returns this very list, not a copy, so adding or removing through the
         * returned reference changes the bean. The list may also be null or empty if it was never
         * filled.
         */
        private List<CarsSameBean> cars_same;

        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public List<CarsSameBean> getCars_same() {
            return cars_same;
        }

        public void setCars_same(List<CarsSameBean> cars_same) {
            this.cars_same = cars_same;
        }

        /**
         * CarBean stores every field on its own. Nothing ties business_id, business_name and
         * business_user_id together, so setting one does not update the others.
         */
        public static class CarBean {
            private String car_id;
            private String business_username;
            private String business_user_id;
            private String car_name;
            private String color;
            private String inner_color;
            private String business_id;
            private String p_chexing_id;
            /**
             * price_delivery, price_customer and p_changshangzhidaojia_yuan are held as String.
             * Comparing or summing them needs parsing first, and a null or non-numeric value makes
             * that parse fail.
             */
            private String price_delivery;
            private String price_customer;
            private String pic_car;
            private String car_introduce;
            private String p_changshangzhidaojia_yuan;
            private String business_name;
            /**
             * print_x and print_y are Strings while dis is a double, and the class never computes
             * dis from them. Any use of these values as numbers requires the caller to parse them.
             */
            private String print_x;
            private String print_y;
            private String state1;
            private String phone;
            private String business_introduce;
            private String address;
            private String pic_head;
            /**
             * collect_car and collect_business are ints that start at 0. The class gives no
             * meaning to particular values and accepts any int, including negatives.
             */
            private int collect_car;
            private int collect_business;
            /**
             * dis defaults to 0.0, which cannot be told apart from a value explicitly set to zero.
             */
            private double dis;
            /**
             * pic_car_array is a list of strings kept beside the single pic_car string. The two
             * are set separately and nothing keeps them in step, so pic_car may be null while the
             * list has entries.
             */
            private List<String> pic_car_array;

            public String getBusiness_username() {
                return business_username;
            }

            public void setBusiness_username(String business_username) {
                this.business_username = business_username;
            }

            public String getBusiness_user_id() {
                return business_user_id;
            }

            public void setBusiness_user_id(String business_user_id) {
                this.business_user_id = business_user_id;
            }

            public String getState1() {
                return state1;
            }

            public void setState1(String state1) {
                this.state1 = state1;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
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

            public String getInner_color() {
                return inner_color;
            }

            public void setInner_color(String inner_color) {
                this.inner_color = inner_color;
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

            public String getPic_car() {
                return pic_car;
            }

            public void setPic_car(String pic_car) {
                this.pic_car = pic_car;
            }

            public String getCar_introduce() {
                return car_introduce;
            }

            public void setCar_introduce(String car_introduce) {
                this.car_introduce = car_introduce;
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBusiness_introduce() {
                return business_introduce;
            }

            public void setBusiness_introduce(String business_introduce) {
                this.business_introduce = business_introduce;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPic_head() {
                return pic_head;
            }

            public void setPic_head(String pic_head) {
                this.pic_head = pic_head;
            }

            public int getCollect_car() {
                return collect_car;
            }

            public void setCollect_car(int collect_car) {
                this.collect_car = collect_car;
            }

            public int getCollect_business() {
                return collect_business;
            }

            public void setCollect_business(int collect_business) {
                this.collect_business = collect_business;
            }

            public double getDis() {
                return dis;
            }

            public void setDis(double dis) {
                this.dis = dis;
            }

            public List<String> getPic_car_array() {
                return pic_car_array;
            }

            public void setPic_car_array(List<String> pic_car_array) {
                this.pic_car_array = pic_car_array;
            }
        }

        /**
         * CarsSameBean is a smaller record than CarBean. Its key is id rather than car_id, and it
         * keeps pictures as one String pic_car_arr rather than a List.
         */
        public static class CarsSameBean {
            private String id;
            private String car_name;
            private String color;
            /**
             * inner_color is typed Object, unlike the String inner_color in CarBean. Callers must
             * check its runtime type before casting, because a blind cast to String throws
             * ClassCastException if another type was stored.
             */
            private Object inner_color;
            private String business_id;
            private String price_delivery;
            private String price_customer;
            private String pic_car;
            /**
             * pic_car_arr is one String, not a list, so any splitting into parts is left to the
             * caller.
             */
            private String pic_car_arr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public Object getInner_color() {
                return inner_color;
            }

            public void setInner_color(Object inner_color) {
                this.inner_color = inner_color;
            }

            public String getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(String business_id) {
                this.business_id = business_id;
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

            public String getPic_car() {
                return pic_car;
            }

            public void setPic_car(String pic_car) {
                this.pic_car = pic_car;
            }

            public String getPic_car_arr() {
                return pic_car_arr;
            }

            public void setPic_car_arr(String pic_car_arr) {
                this.pic_car_arr = pic_car_arr;
            }
        }
    }
}
