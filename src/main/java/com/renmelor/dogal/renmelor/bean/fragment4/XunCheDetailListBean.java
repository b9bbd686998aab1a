/*
 * Holds a response in three levels: the outer status and message, a DataBeanX wrapper with an int
 * count and a list, and the list's DataBean records of thirteen String fields. count and the list
 * are set separately, and nothing ties count to the list's size. Reaching a record takes
 * getData().getData().get(i), and either getData can return null if it was never set.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class XunCheDetailListBean {

    private int status;
    private String msg;
    /**
     * Typed as DataBeanX, not DataBean, so getData here returns the wrapper; the records
     * themselves are one level further down.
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
     * Static nested wrapper that pairs a count with the record list; both setters are independent,
     * so either can be set without the other.
     */
    public static class DataBeanX {

        /**
         * Starts at 0 and is never derived from data, so a bean with count 5 may hold a list of
         * two records, or a null list; code that pages or sizes views by count should not assume
         * it matches getData().size().
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested inside DataBeanX, so outside code names it XunCheListBean-style as
         * XunCheDetailListBean.DataBeanX.DataBean; it is a different type from the DataBean
         * classes of the other beans.
         */
        public static class DataBean {

            private String id;
            private String offer_business_id;
            private String username;
            /**
             * price_offer is a String, so comparing or adding offers needs parsing first, and the
             * caller must handle a null or non-numeric value.
             */
            private String price_offer;
            private String business_province;
            private String business_city;
            private String business_phone;
            private String business_introduce;
            /**
             * offer_overdue_time, save_time and overdue are plain Strings with no format enforced;
             * nothing here parses them or compares one with another.
             */
            private String offer_overdue_time;
            private String save_time;
            private String state1;
            private String overdue;
            private String remarks;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOffer_business_id() {
                return offer_business_id;
            }

            public void setOffer_business_id(String offer_business_id) {
                this.offer_business_id = offer_business_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPrice_offer() {
                return price_offer;
            }

            public void setPrice_offer(String price_offer) {
                this.price_offer = price_offer;
            }

            public String getBusiness_province() {
                return business_province;
            }

            public void setBusiness_province(String business_province) {
                this.business_province = business_province;
            }

            public String getBusiness_city() {
                return business_city;
            }

            public void setBusiness_city(String business_city) {
                this.business_city = business_city;
            }

            public String getBusiness_phone() {
                return business_phone;
            }

            public void setBusiness_phone(String business_phone) {
                this.business_phone = business_phone;
            }

            /**
             * The remarks accessors sit before business_introduce's even though remarks is
             * declared last; member order has no effect on behavior.
             */
            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getBusiness_introduce() {
                return business_introduce;
            }

            public void setBusiness_introduce(String business_introduce) {
                this.business_introduce = business_introduce;
            }

            public String getOffer_overdue_time() {
                return offer_overdue_time;
            }

            public void setOffer_overdue_time(String offer_overdue_time) {
                this.offer_overdue_time = offer_overdue_time;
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
