/*
 * Holds one response whose payload is a single DataBean object rather than a list. The outer type
 * adds an int status and a message. The DataBean carries ids, names, two picture fields, an
 * introduction, a province, city, county and address, a phone and an int collect_business, all as
 * plain fields with getters and setters and no checks.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

public class MerchantHotCarModelBean {

    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading any DataBean field.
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

    public static class DataBean {

        /**
         * Both id and user_id are Strings, so comparing two of them needs equals(), because == can
         * be false for equal text.
         */
        private String id;
        private String user_id;
        private String username;
        private String business_name;
        private String pic_head;
        private String pic_zhizhao;
        private String introduce;
        /**
         * The location is split into four independent Strings and nothing joins them, so building
         * one address line is left to the caller, which should allow for any part being null.
         */
        private String province;
        private String city;
        private String county;
        private String address;
        private String phone;
        /**
         * The only int in DataBean, so it reads as 0 when never set, which cannot be told apart
         * from an explicit 0, while every other field here defaults to null.
         */
        private int collect_business;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getPic_head() {
            return pic_head;
        }

        public void setPic_head(String pic_head) {
            this.pic_head = pic_head;
        }

        public String getPic_zhizhao() {
            return pic_zhizhao;
        }

        public void setPic_zhizhao(String pic_zhizhao) {
            this.pic_zhizhao = pic_zhizhao;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getCollect_business() {
            return collect_business;
        }

        public void setCollect_business(int collect_business) {
            this.collect_business = collect_business;
        }
    }
}
