/*
 * Holds a status, a msg and a list of DataBean rows. Each row has four String fields and two
 * String lists, color and inner_color. The lists are stored and returned as the same objects, so a
 * caller that edits one changes what every later getter call returns.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class CarModelJiChuBean {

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

    public static class DataBean {

        private String p_chexing_id;
        private String p_chexingmingcheng;
        /**
         * Same name and type as the field in CarModelBean's nested DataBean, but this is a
         * separate class, so nothing is shared between the two.
         */
        private String p_chexizhanshitu;
        /**
         * Kept as text; parse it before any price arithmetic.
         */
        private String p_changshangzhidaojia_yuan;
        /**
         * Null unless setColor is called. It is independent of inner_color, and nothing here
         * requires the two lists to have the same length.
         */
        private List<String> color;
        private List<String> inner_color;

        public String getP_chexing_id() {
            return p_chexing_id;
        }

        public void setP_chexing_id(String p_chexing_id) {
            this.p_chexing_id = p_chexing_id;
        }

        public String getP_chexingmingcheng() {
            return p_chexingmingcheng;
        }

        public void setP_chexingmingcheng(String p_chexingmingcheng) {
            this.p_chexingmingcheng = p_chexingmingcheng;
        }

        public String getP_chexizhanshitu() {
            return p_chexizhanshitu;
        }

        public void setP_chexizhanshitu(String p_chexizhanshitu) {
            this.p_chexizhanshitu = p_chexizhanshitu;
        }

        public String getP_changshangzhidaojia_yuan() {
            return p_changshangzhidaojia_yuan;
        }

        public void setP_changshangzhidaojia_yuan(String p_changshangzhidaojia_yuan) {
            this.p_changshangzhidaojia_yuan = p_changshangzhidaojia_yuan;
        }

        public List<String> getColor() {
            return color;
        }

        public void setColor(List<String> color) {
            this.color = color;
        }

        public List<String> getInner_color() {
            return inner_color;
        }

        public void setInner_color(List<String> inner_color) {
            this.inner_color = inner_color;
        }
    }
}
