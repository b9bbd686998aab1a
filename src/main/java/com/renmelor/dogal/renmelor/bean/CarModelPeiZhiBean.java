/*
 * Holds a status, a msg and a nested list. Each DataBeanX names a group in param_type and carries
 * a list of DataBean pairs made of cn_name and value. The X suffix keeps the outer and inner
 * element types apart, since both sit under a field called data.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class CarModelPeiZhiBean {

    private int status;
    private String msg;
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String param_type;
        private List<DataBean> data;

        public String getParam_type() {
            return param_type;
        }

        public void setParam_type(String param_type) {
            this.param_type = param_type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Both fields are Strings; value is returned exactly as stored, with no unit or number
             * handling here.
             */
            private String cn_name;
            private String value;

            public String getCn_name() {
                return cn_name;
            }

            public void setCn_name(String cn_name) {
                this.cn_name = cn_name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
