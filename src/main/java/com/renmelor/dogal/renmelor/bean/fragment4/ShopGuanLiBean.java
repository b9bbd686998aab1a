/*
 * Holds a response with an int status, a message and one nested record of twelve strings and one
 * list of strings. Every field sits behind a paired getter and setter that store and return values
 * unchanged, with no checks. Only the list needs extra care, since it is shared by reference with
 * whoever set it or read it.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class ShopGuanLiBean {

    /**
     * Defaults to 0, while msg and data default to null, so callers reading getData() must check
     * for null before going deeper.
     */
    private int status;
    private String msg;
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
     * Static nested, so it can be built on its own; its twelve String fields start null and are
     * set independently, so any mix of filled and empty fields is possible.
     */
    public static class DataBean {

        private String business_name;
        private String username;
        private String phone;
        private String province;
        private String city;
        /**
         * province, city and county are three separate Strings; setting one never fills or clears
         * the others.
         */
        private String county;
        private String address;
        private String introduce;
        private String pic_head;
        private String pic_zhizhao;
        private String pic_shenfenzheng;
        /**
         * Independent of pic_shenfenzheng; setting either one leaves the other unchanged.
         */
        private String pic_shenfenzheng2;
        /**
         * Stays null until setPic_xianche_array runs, so iterate only after a null check; a null
         * list and an empty list are different states here.
         */
        private List<String> pic_xianche_array;

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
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

        public String getPic_shenfenzheng() {
            return pic_shenfenzheng;
        }

        public void setPic_shenfenzheng(String pic_shenfenzheng) {
            this.pic_shenfenzheng = pic_shenfenzheng;
        }

        public String getPic_shenfenzheng2() {
            return pic_shenfenzheng2;
        }

        public void setPic_shenfenzheng2(String pic_shenfenzheng2) {
            this.pic_shenfenzheng2 = pic_shenfenzheng2;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean's contents.
         */
        public List<String> getPic_xianche_array() {
            return pic_xianche_array;
        }

        /**
         * Keeps the caller's list reference as given; later changes the caller makes to that list
         * are seen through getPic_xianche_array as well.
         */
        public void setPic_xianche_array(List<String> pic_xianche_array) {
            this.pic_xianche_array = pic_xianche_array;
        }
    }
}
