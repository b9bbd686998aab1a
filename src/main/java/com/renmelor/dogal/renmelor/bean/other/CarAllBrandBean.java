/*
 * Declares only an empty nested ResultBean type, with no fields or methods, so it carries no data.
 */
package com.renmelor.dogal.renmelor.bean.other;

public class CarAllBrandBean {

    public static class ResultBean {
    }
}
