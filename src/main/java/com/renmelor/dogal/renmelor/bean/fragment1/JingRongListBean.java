/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renmelor.dogal.renmelor.bean.fragment1;

public class JingRongListBean {

}
