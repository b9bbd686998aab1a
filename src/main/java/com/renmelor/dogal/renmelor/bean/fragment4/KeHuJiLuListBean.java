/*
 * Holds one response whose payload nests three levels deep: DataBeanXX holds one HisLogsBean,
 * which holds an int count and a list of DataBean rows that each wrap one pic_portrait String.
 * Reaching a row takes getData().getHis_logs().getData(), and any link in that chain may be null.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

import java.util.List;

public class KeHuJiLuListBean {

    private int status;
    private String msg;
    private DataBeanXX data;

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

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        private HisLogsBean his_logs;

        public HisLogsBean getHis_logs() {
            return his_logs;
        }

        public void setHis_logs(HisLogsBean his_logs) {
            this.his_logs = his_logs;
        }

        public static class HisLogsBean {

            /**
             * Separate from the list and not checked against it, so a count of 10 with four rows
             * is accepted, and it reads as 0 when unset.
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

            public static class DataBean {

                private String pic_portrait;

                public String getPic_portrait() {
                    return pic_portrait;
                }

                public void setPic_portrait(String pic_portrait) {
                    this.pic_portrait = pic_portrait;
                }
            }
        }
    }
}
