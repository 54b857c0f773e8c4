package com.belrobex.renren.zwyt.bean;

import java.io.Serializable;

/**
 * App settings from the server: the download address shared as a QR code.
 */
public class SettingDataBean implements Serializable {

    private String download_address;

    public String getDownload_address() {
        return download_address;
    }
}
