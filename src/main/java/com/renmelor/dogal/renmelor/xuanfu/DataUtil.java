/*
 * Declares a class with no fields, constructors or methods.
 */
package com.renmelor.dogal.renmelor.xuanfu;

public class DataUtil {
}
