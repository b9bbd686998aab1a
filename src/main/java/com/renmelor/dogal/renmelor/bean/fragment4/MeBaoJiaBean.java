/*
 * Holds one response whose payload DataBean carries two separate lists, offers and offers_over, of
 * OffersBean and OffersOverBean rows. Both row types store a find_car_id, a car name, a logo
 * field, two colours, a province and city, an offer price, a second price and a save_time.
 * OffersBean adds an id, while OffersOverBean has no id and adds state1 and overdue. The two row
 * types share no supertype or interface, so code that shows both lists needs two paths or its own
 * mapping, and all values are Strings set and read through plain accessors.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class MeBaoJiaBean {

    private int status;
    private String msg;
    /**
     * Null until set, so calling getData().getOffers() on a fresh instance throws
     * NullPointerException.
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
         * The two lists are independent, so nothing stops the same find_car_id from appearing in
         * both, and either list may be null or empty.
         */
        private List<OffersBean> offers;
        private List<OffersOverBean> offers_over;

        public List<OffersBean> getOffers() {
            return offers;
        }

        public void setOffers(List<OffersBean> offers) {
            this.offers = offers;
        }

        public List<OffersOverBean> getOffers_over() {
            return offers_over;
        }

        public void setOffers_over(List<OffersOverBean> offers_over) {
            this.offers_over = offers_over;
        }

        /**
         * This row type has no state1 or overdue field, so it carries no status of its own, and
         * the list it sits in is the only distinction the code keeps.
         */
        public static class OffersBean {

            /**
             * Only this row type has an id, so an OffersOverBean can be related to it only through
             * find_car_id.
             */
            private String id;
            private String find_car_id;
            private String car_name;
            private String p_pinpai_logo;
            /**
             * color and inner_color are two separate Strings, and either may be null on its own.
             */
            private String color;
            private String inner_color;
            private String province;
            private String city;
            /**
             * Both prices are Strings, so a difference such as 200000 minus 180000 giving 20000
             * needs both parsed first, and a null or non-numeric value makes that parse throw.
             */
            private String price_offer;
            private String p_changshangzhidaojia_yuan;
            /**
             * Raw text, with no date parsing done here.
             */
            private String save_time;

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

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getP_pinpai_logo() {
                return p_pinpai_logo;
            }

            public void setP_pinpai_logo(String p_pinpai_logo) {
                this.p_pinpai_logo = p_pinpai_logo;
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

            public String getPrice_offer() {
                return price_offer;
            }

            public void setPrice_offer(String price_offer) {
                this.price_offer = price_offer;
            }

            public String getP_changshangzhidaojia_yuan() {
                return p_changshangzhidaojia_yuan;
            }

            public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
                this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
            }

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }
        }

        /**
         * Repeats ten fields of OffersBean by name and type instead of extending it, so a field
         * added to one class is not added to the other.
         */
        public static class OffersOverBean {

            private String find_car_id;
            private String car_name;
            private String p_pinpai_logo;
            private String color;
            private String inner_color;
            private String province;
            private String city;
            private String price_offer;
            private String p_changshangzhidaojia_yuan;
            private String save_time;
            /**
             * state1 and overdue are Strings with no set of allowed values in this code, so any
             * check on them is a text comparison with equals().
             */
            private String state1;
            private String overdue;

            public String getFind_car_id() {
                return find_car_id;
            }

            public void setFind_car_id(String find_car_id) {
                this.find_car_id = find_car_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getP_pinpai_logo() {
                return p_pinpai_logo;
            }

            public void setP_pinpai_logo(String p_pinpai_logo) {
                this.p_pinpai_logo = p_pinpai_logo;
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

            public String getPrice_offer() {
                return price_offer;
            }

            public void setPrice_offer(String price_offer) {
                this.price_offer = price_offer;
            }

            public String getP_changshangzhidaojia_yuan() {
                return p_changshangzhidaojia_yuan;
            }

            public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
                this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
            }

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }

            public String getState1() {
                return state1;
            }

            public void setState1(String state1) {
                this.state1 = state1;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }
        }
    }
}
