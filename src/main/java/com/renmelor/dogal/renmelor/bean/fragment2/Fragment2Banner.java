/*
 * Holds one response as an int status, a message and a list of DataBean entries that each wrap one
 * pic String, with getters and setters only.
 */
package com.renmelor.dogal.renmelor.bean.fragment2;

import java.util.List;

public class Fragment2Banner {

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

        /**
         * Null in any entry where it was never set.
         */
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
