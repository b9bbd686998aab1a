/*
 * Wraps one DataBean, holding edition, type and content strings, beside a status code and a
 * message. Every member is a plain getter or setter, so data is null until set. No field is parsed
 * or validated here; edition stays a string, so any version comparison is left to callers.
 */
package com.renmelor.dogal.renmelor.bean.other;

public class VersionBean {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String edition;
        private String type;
        private String content;

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
