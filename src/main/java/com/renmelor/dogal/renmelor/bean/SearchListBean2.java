/*
 * Item exposes name and id as public fields with no accessors.
 */
package com.renmelor.dogal.renmelor.bean;

public class SearchListBean2 {

    public static class DataBean {
    }

    public static class Item {
        public String name;
        public String id;
    }
}
