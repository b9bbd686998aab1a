/*
 * Holds one reply whose data is a DataBeanX wrapper with two parts, a DataBean record and an
 * OfferBean record, which share names such as id, remarks and save_time. Reaching a record takes
 * two steps, getData().getData() or getData().getOffer(), and every level may be null, since
 * setters store whatever they are given and nothing is created by default. No field is derived
 * from another, so values named alike in both parts can differ and must be read from the part that
 * holds them.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

public class XunCheDetailBean {

    /**
     * Primitive int, so an unset status reads 0, the same as an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * A wrapper, not a record: null until setData runs, and even when set its inner data and offer
     * may each be null.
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

    /**
     * Groups the two parts; either may be present without the other, so each getter's result needs
     * its own null check.
     */
    public static class DataBeanX {

        /**
         * Named data like the outer field, so getData() on the reply returns a DataBeanX while
         * getData() on this wrapper returns a DataBean.
         */
        private DataBean data;
        /**
         * Second part of the reply; it stays null when nothing is set.
         */
        private OfferBean offer;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public OfferBean getOffer() {
            return offer;
        }

        public void setOffer(OfferBean offer) {
            this.offer = offer;
        }

        /**
         * Static nested, so it can be built on its own without a wrapper; its fields are separate
         * from DataBean's even where names match.
         */
        public static class OfferBean {

            private String id;
            private String car_province;
            private String car_city;
            /**
             * Text, not a number; arithmetic needs a parse, and a null value makes
             * Double.parseDouble throw NullPointerException.
             */
            private String price_offer;
            private String save_time;
            private String over_time;
            private String p_changshangzhidaojia_yuan;
            /**
             * A double here, while DataBean keeps its youxiaoqi as a String; an unset value reads
             * 0.0, and moving a value between them needs a parse or a format, e.g.
             * Double.parseDouble("7") gives 7.0 and String.valueOf(7.0) gives "7.0", not "7".
             */
            private double youxiaoqi;
            /**
             * Stored as text, as in DataBean, so numeric use needs parsing.
             */
            private String distance_limit;
            private String remarks;

            public String getDistance_limit() {
                return distance_limit;
            }

            public void setDistance_limit(String distance_limit) {
                this.distance_limit = distance_limit;
            }

            public double getYouxiaoqi() {
                return youxiaoqi;
            }

            public void setYouxiaoqi(double youxiaoqi) {
                this.youxiaoqi = youxiaoqi;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getPrice_offer() {
                return price_offer;
            }

            public void setPrice_offer(String price_offer) {
                this.price_offer = price_offer;
            }

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }

            public String getOver_time() {
                return over_time;
            }

            public void setOver_time(String over_time) {
                this.over_time = over_time;
            }

            public String getP_changshangzhidaojia_yuan() {
                return p_changshangzhidaojia_yuan;
            }

            public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
                this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
            }


        }

        /**
         * A separate type from the DataBean classes of the other beans in this package despite the
         * shared name; values are not assignable between them.
         */
        public static class DataBean {

            private String id;
            private String publish_business_id;
            private String car_name;
            private String p_pinpai_id;
            private String p_changshang_id;
            private String p_chexi_id;
            private String p_chexing_id;
            private String color;
            private String inner_color;
            private String province;
            private String city;
            private String distance_limit;
            /**
             * Text, unlike OfferBean's double of the same name; a value such as "7" must be parsed
             * before use as a number.
             */
            private String youxiaoqi;
            /**
             * overdue_time, overdue, save_time and over_time are four independent strings; none is
             * computed from the others here.
             */
            private String overdue_time;
            /**
             * A single String; any split into separate items is left to the caller.
             */
            private String tags;
            private String remarks;
            private String state1;
            private String add_time;
            private String update_time;
            private String save_time;
            private String over_time;
            private String p_changshangzhidaojia_yuan;
            private String overdue;
            /**
             * Its getter and setter below are not next to each other, but they still form an
             * ordinary pair over this one field.
             */
            private String phone;

            public String getPhone() {
                return phone;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPublish_business_id() {
                return publish_business_id;
            }

            public void setPublish_business_id(String publish_business_id) {
                this.publish_business_id = publish_business_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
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

            public String getDistance_limit() {
                return distance_limit;
            }

            public void setDistance_limit(String distance_limit) {
                this.distance_limit = distance_limit;
            }

            public String getYouxiaoqi() {
                return youxiaoqi;
            }

            public void setYouxiaoqi(String youxiaoqi) {
                this.youxiaoqi = youxiaoqi;
            }

            public String getOverdue_time() {
                return overdue_time;
            }

            public void setOverdue_time(String overdue_time) {
                this.overdue_time = overdue_time;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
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

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }

            public String getOver_time() {
                return over_time;
            }

            public void setOver_time(String over_time) {
                this.over_time = over_time;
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
