/*
 * Holds one reply made of an int status, a text message and a single nested DataBean record, each
 * reached only through its paired getter and setter. Nothing is computed or checked: setters store
 * what they are given, including null, and getters hand back the stored value or reference
 * unchanged. A new instance reads status 0 and null for msg and data until the setters are called,
 * so callers must test getData() for null before reading any record field.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

public class BaoJiaDeatilBean {

    /**
     * Primitive int, so a status that was never set reads 0 and cannot be told apart from one
     * explicitly set to 0.
     */
    private int status;
    private String msg;
    /**
     * A single record rather than a list; it stays null until setData is called.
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
     * Static nested type, so it is created without an outer instance; it is a different type from
     * the DataBean classes of the other beans in this package even where field names match, so
     * values cannot be assigned between them.
     */
    public static class DataBean {

        private String id;
        private String find_car_id;
        private String offer_business_id;
        /**
         * Held as text, not a number: a caller doing arithmetic must parse it, e.g.
         * Double.parseDouble("250.00") gives 250.0, while a null value makes that call throw
         * NullPointerException.
         */
        private String price_offer;
        private String car_province;
        private String car_city;
        private String offer_youxiaoqi;
        private String offer_overdue_time;
        private String remarks;
        /**
         * Kept as a String, so comparisons need equals rather than ==, because two equal strings
         * held as distinct objects compare false with ==.
         */
        private String state1;
        private String add_time;
        private String update_time;
        /**
         * Typed Object, so it accepts any value, including null; code reading it must check the
         * runtime type before casting, since a wrong cast throws ClassCastException.
         */
        private Object cancel_reason;
        private String username;
        private String business_name;
        private String business_introduce;
        private String address;
        private String pic_portrait;
        /**
         * Stored apart from offer_overdue_time: neither setter updates the other field, so the two
         * can hold different values.
         */
        private String overdue_time;

        public String getOverdue_time() {
            return overdue_time;
        }

        public void setOverdue_time(String overdue_time) {
            this.overdue_time = overdue_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFind_car_id() {
            return find_car_id;
        }

        public void setFind_car_id(String find_car_id) {
            this.find_car_id = find_car_id;
        }

        public String getOffer_business_id() {
            return offer_business_id;
        }

        public void setOffer_business_id(String offer_business_id) {
            this.offer_business_id = offer_business_id;
        }

        public String getPrice_offer() {
            return price_offer;
        }

        public void setPrice_offer(String price_offer) {
            this.price_offer = price_offer;
        }

        public String getCar_province() {
            return car_province;
        }

        public void setCar_province(String car_province) {
            this.car_province = car_province;
        }

        public String getCar_city() {
            return car_city;
        }

        public void setCar_city(String car_city) {
            this.car_city = car_city;
        }

        public String getOffer_youxiaoqi() {
            return offer_youxiaoqi;
        }

        public void setOffer_youxiaoqi(String offer_youxiaoqi) {
            this.offer_youxiaoqi = offer_youxiaoqi;
        }

        public String getOffer_overdue_time() {
            return offer_overdue_time;
        }

        public void setOffer_overdue_time(String offer_overdue_time) {
            this.offer_overdue_time = offer_overdue_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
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

        public Object getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(Object cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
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

        public String getPic_portrait() {
            return pic_portrait;
        }

        public void setPic_portrait(String pic_portrait) {
            this.pic_portrait = pic_portrait;
        }


    }
}
