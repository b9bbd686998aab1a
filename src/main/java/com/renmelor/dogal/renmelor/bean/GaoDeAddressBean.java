/*
 * Holds status, info, infocode, count and a list of GeocodesBean. Every scalar field here is a
 * String, including status and count.
 */
package com.renmelor.dogal.renmelor.bean;

import java.util.List;

public class GaoDeAddressBean {

    /**
     * Text rather than the int status used by the other beans, so a check against a code must
     * compare strings, not numbers.
     */
    private String status;
    private String info;
    private String infocode;
    /**
     * Also text; parse it before using it as a number.
     */
    private String count;
    private List<GeocodesBean> geocodes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public void setGeocodes(List<GeocodesBean> geocodes) {
        this.geocodes = geocodes;
    }

    public static class GeocodesBean {
    }
}
