/*
 * Holds a status, a msg and a list of DataBean entries. Each entry has String fields for id,
 * business_name, pic_head, introduce, province, city and county, plus a double dis. Accessors only
 * get or set one field, so formatting, such as joining the three place fields or rounding dis, is
 * left to callers.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

import java.util.List;

public class AllMerchantBean {

    private int status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * MainBean.DataBean.HotBusinessBean declares the same eight fields, but the two types are
     * unrelated. Code that handles both needs two paths or a copy step, and a field added to one
     * is not added to the other.
     */
    public static class DataBean {

        private String id;
        private String business_name;
        private String pic_head;
        private String introduce;
        private String province;
        private String city;
        private String county;
        /**
         * A primitive double, so an entry whose distance was never set reads 0.0 rather than null.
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
}
