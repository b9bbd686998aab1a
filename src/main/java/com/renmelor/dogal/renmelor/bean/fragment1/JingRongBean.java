/*
 * Holds a status, a msg and a single DataBean with five String fields: name, and the pairs
 * content_c/content1_c and content_b/content1_b. Each accessor reads or writes one field, and none
 * is derived from another.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

public class JingRongBean {

    private int status;
    private String msg;
    /**
     * A single object rather than a list. It is null until setData runs, so callers must check it
     * before reading the text fields.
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

        private String name;
        /**
         * The _c and _b pairs are separate fields; setting one does not touch its counterpart.
         */
        private String content_c;
        private String content1_c;
        private String content_b;
        private String content1_b;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent_c() {
            return content_c;
        }

        public void setContent_c(String content_c) {
            this.content_c = content_c;
        }

        public String getContent1_c() {
            return content1_c;
        }

        public void setContent1_c(String content1_c) {
            this.content1_c = content1_c;
        }

        public String getContent_b() {
            return content_b;
        }

        public void setContent_b(String content_b) {
            this.content_b = content_b;
        }

        public String getContent1_b() {
            return content1_b;
        }

        public void setContent1_b(String content1_b) {
            this.content1_b = content1_b;
        }
    }
}
