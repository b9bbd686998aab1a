/*
 * Declares an outer class and an empty nested BaseBean class, with no fields or methods in either.
 */
package com.renmelor.dogal.renmelor.xuanfu;

public class CeilingBean {

    public static class BaseBean {
    }
}
