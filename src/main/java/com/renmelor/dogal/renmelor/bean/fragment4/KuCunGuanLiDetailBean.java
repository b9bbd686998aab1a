/*
 * Holds one reply carrying an int status, a text message and a single nested DataBean record whose
 * fields are mostly strings, with three typed Object, one int count and one list of strings. The
 * class only stores and returns values: setters keep the given value or reference as-is, getters
 * return it unchanged, and no field is derived from another. A fresh instance has null data, so
 * callers check getData() before reading the record; inside the record, unset reference fields
 * read null and sum reads 0.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class KuCunGuanLiDetailBean {

    /**
     * Primitive int, so an unset status reads 0, the same as an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * One record, not a list as in the list replies of this package; it is null until setData
     * runs.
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
     * Same fields as MerchangCarListBean.DataBean apart from sum and the type of insurance, yet a
     * separate static type, so values are not assignable between the two and converting one to the
     * other means copying each field.
     */
    public static class DataBean {

        private String id;
        private String business_id;
        private String car_name;
        /**
         * price_purchase, price_final and sale_time are typed Object and accept any value or null;
         * readers must check the runtime type before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object price_purchase;
        /**
         * Prices here are text, so arithmetic needs an explicit parse, e.g.
         * Double.parseDouble("199.9") yields 199.9, and a null value throws NullPointerException.
         */
        private String price_delivery;
        private String price_customer;
        private Object price_final;
        private String p_pinpai_id;
        private String p_changshang_id;
        private String p_chexi_id;
        private String p_chexing_id;
        private String color;
        private String produce_date;
        private String introduce;
        private String state1;
        private Object sale_time;
        /**
         * pic_car is one String and pic_car_array a List; they are stored independently, so
         * setting one leaves the other unchanged.
         */
        private String pic_car;
        private String add_time;
        private String update_time;
        private String inner_color;
        private String follow_car;
        private String reason;
        private String kaipiao;
        /**
         * A String here, whereas the same-named field in MerchangCarListBean.DataBean is typed
         * Object.
         */
        private String insurance;
        private String p_changshangzhidaojia_yuan;
        /**
         * Primitive int: an unset count reads 0, the same as an explicit 0, and it can never be
         * null.
         */
        private int sum;
        /**
         * The getter returns the stored list reference itself, so changes made through it by any
         * holder are seen by all; it stays null until set.
         */
        private List<String> pic_car_array;

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public Object getPrice_purchase() {
            return price_purchase;
        }

        public void setPrice_purchase(Object price_purchase) {
            this.price_purchase = price_purchase;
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

        public Object getPrice_final() {
            return price_final;
        }

        public void setPrice_final(Object price_final) {
            this.price_final = price_final;
        }

        public String getP_pinpai_id() {
            return p_pinpai_id;
        }

        public void setP_pinpai_id(String p_pinpai_id) {
            this.p_pinpai_id = p_pinpai_id;
        }

        public String getP_changshang_id() {
            return p_changshang_id;
        }

        public void setP_changshang_id(String p_changshang_id) {
            this.p_changshang_id = p_changshang_id;
        }

        public String getP_chexi_id() {
            return p_chexi_id;
        }

        public void setP_chexi_id(String p_chexi_id) {
            this.p_chexi_id = p_chexi_id;
        }

        public String getP_chexing_id() {
            return p_chexing_id;
        }

        public void setP_chexing_id(String p_chexing_id) {
            this.p_chexing_id = p_chexing_id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getProduce_date() {
            return produce_date;
        }

        public void setProduce_date(String produce_date) {
            this.produce_date = produce_date;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public Object getSale_time() {
            return sale_time;
        }

        public void setSale_time(Object sale_time) {
            this.sale_time = sale_time;
        }

        public String getPic_car() {
            return pic_car;
        }

        public void setPic_car(String pic_car) {
            this.pic_car = pic_car;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getInner_color() {
            return inner_color;
        }

        public void setInner_color(String inner_color) {
            this.inner_color = inner_color;
        }

        public String getFollow_car() {
            return follow_car;
        }

        public void setFollow_car(String follow_car) {
            this.follow_car = follow_car;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getKaipiao() {
            return kaipiao;
        }

        public void setKaipiao(String kaipiao) {
            this.kaipiao = kaipiao;
        }

        public String getInsurance() {
            return insurance;
        }

        public void setInsurance(String insurance) {
            this.insurance = insurance;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public List<String> getPic_car_array() {
            return pic_car_array;
        }

        /**
         * Keeps the caller's list rather than a copy, so later edits to that list show up here;
         * passing null clears the field.
         */
        public void setPic_car_array(List<String> pic_car_array) {
            this.pic_car_array = pic_car_array;
        }
    }
}
