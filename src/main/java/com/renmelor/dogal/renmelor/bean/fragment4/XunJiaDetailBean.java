/*
 * Holds a response with a status, a message and one nested record of six String fields, with no
 * lists and no conversion of any value.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

public class XunJiaDetailBean {

    private int status;
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getPhone() throws NullPointerException
     * unless data is checked first.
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
     * All six String fields start null and are set independently, so any of them may be missing on
     * a given record.
     */
    public static class DataBean {

        private String publish_user_id;
        private String username;
        private String phone;
        private String car_name;
        private String save_time;
        /**
         * A String here, as in ZuJiBean's records; numeric use needs parsing, and the caller must
         * handle null or non-numeric text.
         */
        private String p_changshangzhidaojia_yuan;

        public String getPublish_user_id() {
            return publish_user_id;
        }

        public void setPublish_user_id(String publish_user_id) {
            this.publish_user_id = publish_user_id;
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

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getSave_time() {
            return save_time;
        }

        public void setSave_time(String save_time) {
            this.save_time = save_time;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }
    }
}
