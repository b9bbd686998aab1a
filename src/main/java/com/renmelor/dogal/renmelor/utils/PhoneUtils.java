package com.renmelor.dogal.renmelor.utils;

public class PhoneUtils {

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
