/*
 * Holds a response made of an int status, a text message and one nested record of string fields.
 * Each field is read and written only through its paired getter and setter. Nothing here checks,
 * converts or copies values, so whatever a caller sets is exactly what later getters return.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

public class MeBean {

    /**
     * Starts at 0 until setStatus runs, while msg and data start as null, so a fresh bean cannot
     * tell an unset status from a status that was set to 0.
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

    /**
     * Returns the same DataBean reference that setData stored, so changes made through it show up
     * in this bean too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a MeBean. All nine of its fields are Strings and
     * stay null until their setters run, including id and type1.
     */
    public static class DataBean {

        private String id;
        private String username;
        private String pic_portrait;
        private String type1;
        private String state1;
        private String authentication;
        private String business_id;
        private String business_name;
        private String business_pic_head;

        /**
         * A null here means either that setId was never called or that it was given null; the bean
         * keeps no flag to tell these apart.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPic_portrait() {
            return pic_portrait;
        }

        public void setPic_portrait(String pic_portrait) {
            this.pic_portrait = pic_portrait;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getState1() {
            return state1;
        }

        public void setState1(String state1) {
            this.state1 = state1;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getBusiness_pic_head() {
            return business_pic_head;
        }

        public void setBusiness_pic_head(String business_pic_head) {
            this.business_pic_head = business_pic_head;
        }
    }
}
