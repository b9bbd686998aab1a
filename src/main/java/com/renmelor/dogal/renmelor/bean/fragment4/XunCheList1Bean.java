/*
 * Holds a response whose data carries two separate lists, one of FindCarsBean and one of
 * FindCarsOverBean. The two record classes declare the same nine fields with the same types, but
 * they are distinct types. So a FindCarsBean cannot go into the second list, or be passed where a
 * FindCarsOverBean is expected, without copying field by field. Both lists start null and are set
 * independently through their own setters.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class XunCheList1Bean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, and status is 0 until set, so reading either list needs a null
     * check on getData() first.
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
     * Only groups the two lists; it has no count or other state, so the size of each list is the
     * only measure of how many records it holds.
     */
    public static class DataBean {

        /**
         * Null until setFind_cars runs; the getter returns the stored list, not a copy, so edits
         * through it change this bean.
         */
        private List<FindCarsBean> find_cars;
        /**
         * The accessor names follow the field name exactly as written while the element type is
         * FindCarsOverBean; renaming the field without its accessors, or the reverse, breaks
         * callers that use the current names.
         */
        private List<FindCarsOverBean> find_cars_over_over;

        public List<FindCarsBean> getFind_cars() {
            return find_cars;
        }

        public void setFind_cars(List<FindCarsBean> find_cars) {
            this.find_cars = find_cars;
        }

        public List<FindCarsOverBean> getFind_cars_over_over() {
            return find_cars_over_over;
        }

        public void setFind_cars_over_over(List<FindCarsOverBean> find_cars_over_over) {
            this.find_cars_over_over = find_cars_over_over;
        }

        /**
         * Eight String fields plus an int num; the Strings start null and num starts at 0, so an
         * unset record shows num 0 rather than a missing value.
         */
        public static class FindCarsBean {

            private String fid;
            private String car_name;
            private String p_pinpai_logo;
            private String color;
            private String inner_color;
            private String province;
            private String city;
            /**
             * creat_time is kept as the given text; no parsing, validation or ordering of records
             * by it happens here.
             */
            private String creat_time;
            /**
             * num is an int here but a String in XunCheListBBean's records, so code moving data
             * between them must convert: an int 3 here becomes "3" there, and a null String there
             * has no int form here.
             */
            private int num;

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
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

            public String getCreat_time() {
                return creat_time;
            }

            public void setCreat_time(String creat_time) {
                this.creat_time = creat_time;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * Mirrors FindCarsBean field for field, but a change to one class's fields does not carry
         * over to the other, so the two can drift apart if only one is edited.
         */
        public static class FindCarsOverBean {

            private String fid;
            private String car_name;
            private String p_pinpai_logo;
            private String color;
            private String inner_color;
            private String province;
            private String city;
            private String creat_time;
            /**
             * Defaults to 0 when never set, just like FindCarsBean.num, so 0 cannot be told apart
             * from a value that was never set.
             */
            private int num;

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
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

            public String getCreat_time() {
                return creat_time;
            }

            public void setCreat_time(String creat_time) {
                this.creat_time = creat_time;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
