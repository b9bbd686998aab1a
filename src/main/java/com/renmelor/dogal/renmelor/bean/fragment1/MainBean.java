/*
 * Holds a status, a msg and one DataBean that gathers an int flag, show_jinrong, and five lists:
 * advert_pic, hot_series, index_brand, hot_business and find_cars, each of its own nested type.
 * Every nested type is a flat record of String fields, except that HotBusinessBean also has a
 * double dis. Callers read a section with getData() followed by the matching list getter. Each
 * section is a separate field, so one list may be null while others are filled.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class MainBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so getData().getAdvert_pic() and the other section reads throw
     * a NullPointerException if the bean was never filled.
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
         * An int rather than a boolean, returned as given. It reads 0 until set, and this class
         * attaches no meaning to any value.
         */
        private int show_jinrong;
        /**
         * Each section list is null until its setter runs, and an empty list is a different state
         * from a missing one.
         */
        private List<AdvertPicBean> advert_pic;
        private List<HotSeriesBean> hot_series;
        private List<IndexBrandBean> index_brand;
        private List<HotBusinessBean> hot_business;
        private List<FindCarsBean> find_cars;

        public int getShow_jinrong() {
            return show_jinrong;
        }

        public void setShow_jinrong(int show_jinrong) {
            this.show_jinrong = show_jinrong;
        }

        /**
         * Returns the stored list itself, so edits made through it stay in this bean.
         */
        public List<AdvertPicBean> getAdvert_pic() {
            return advert_pic;
        }

        public void setAdvert_pic(List<AdvertPicBean> advert_pic) {
            this.advert_pic = advert_pic;
        }

        public List<HotSeriesBean> getHot_series() {
            return hot_series;
        }

        public void setHot_series(List<HotSeriesBean> hot_series) {
            this.hot_series = hot_series;
        }

        public List<IndexBrandBean> getIndex_brand() {
            return index_brand;
        }

        public void setIndex_brand(List<IndexBrandBean> index_brand) {
            this.index_brand = index_brand;
        }

        public List<HotBusinessBean> getHot_business() {
            return hot_business;
        }

        public void setHot_business(List<HotBusinessBean> hot_business) {
            this.hot_business = hot_business;
        }

        public List<FindCarsBean> getFind_cars() {
            return find_cars;
        }

        public void setFind_cars(List<FindCarsBean> find_cars) {
            this.find_cars = find_cars;
        }

        /**
         * Each advert carries pic, type and banking_id as Strings. Because type is text, branching
         * on it needs string comparison.
         */
        public static class AdvertPicBean {

            private String pic;
            private String type;
            private String banking_id;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBanking_id() {
                return banking_id;
            }

            public void setBanking_id(String banking_id) {
                this.banking_id = banking_id;
            }
        }

        /**
         * Has the same fields and types as CarModelBean.CarlistBean.DataBean without its id, but
         * is a separate class, so one cannot be passed where the other is expected.
         */
        public static class HotSeriesBean {

            private String p_chexi;
            private String p_chexi_id;
            private String p_chexizhanshitu;
            /**
             * Stored as text; parse it before any numeric use.
             */
            private String price_refer;

            public String getP_chexi() {
                return p_chexi;
            }

            public void setP_chexi(String p_chexi) {
                this.p_chexi = p_chexi;
            }

            public String getP_chexi_id() {
                return p_chexi_id;
            }

            public void setP_chexi_id(String p_chexi_id) {
                this.p_chexi_id = p_chexi_id;
            }

            public String getP_chexizhanshitu() {
                return p_chexizhanshitu;
            }

            public void setP_chexizhanshitu(String p_chexizhanshitu) {
                this.p_chexizhanshitu = p_chexizhanshitu;
            }

            public String getPrice_refer() {
                return price_refer;
            }

            public void setPrice_refer(String price_refer) {
                this.price_refer = price_refer;
            }
        }

        /**
         * Carries three of the five fields of CarBrandBean.DataBean (p_pinpai_id, p_pinpai and
         * p_pinpai_logo), without id or p_shouzimu, and the two classes are unrelated types.
         */
        public static class IndexBrandBean {

            private String p_pinpai_id;
            private String p_pinpai;
            private String p_pinpai_logo;

            public String getP_pinpai_id() {
                return p_pinpai_id;
            }

            public void setP_pinpai_id(String p_pinpai_id) {
                this.p_pinpai_id = p_pinpai_id;
            }

            public String getP_pinpai() {
                return p_pinpai;
            }

            public void setP_pinpai(String p_pinpai) {
                this.p_pinpai = p_pinpai;
            }

            public String getP_pinpai_logo() {
                return p_pinpai_logo;
            }

            public void setP_pinpai_logo(String p_pinpai_logo) {
                this.p_pinpai_logo = p_pinpai_logo;
            }
        }

        /**
         * Declares the same eight fields as AllMerchantBean.DataBean, so a change to one class's
         * fields must be repeated in the other by hand.
         */
        public static class HotBusinessBean {

            private String id;
            private String business_name;
            private String pic_head;
            private String introduce;
            private String province;
            private String city;
            private String county;
            /**
             * Reads 0.0 when unset, so a missing distance and a true zero look the same.
             */
            private double dis;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public double getDis() {
                return dis;
            }

            public void setDis(double dis) {
                this.dis = dis;
            }
        }

        /**
         * Each entry is a flat record of eight String fields, from fid through num.
         */
        public static class FindCarsBean {

            private String fid;
            private String car_name;
            /**
             * Same name as the logo field in CarBrandBean and IndexBrandBean, but stored
             * separately in each class.
             */
            private String p_pinpai_logo;
            private String color;
            private String province;
            private String city;
            /**
             * Kept as a String, and nothing here parses it, so sorting by it is plain text
             * ordering unless it is parsed first.
             */
            private String creat_time;
            /**
             * Also text, so counting or summing needs a parse that can fail on values that are not
             * digits.
             */
            private String num;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
