package com.belrobex.renren.zwyt.bean;

/**
 * An ad slot: adType names the kind ("1", "3", "4", "5"...), primeRit the slot id.
 */
public class AdListBean {

    private String adType;
    private String primeRit;

    public String getAdType() {
        return adType;
    }

    public String getPrimeRit() {
        return primeRit;
    }
}
