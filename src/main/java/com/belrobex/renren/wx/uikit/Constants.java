package com.belrobex.renren.wx.uikit;

/**
 * The app's WeChat open platform id.
 */
public class Constants {
    public static final String APP_ID = "wx6d2b1c4a8e9f0a13";
}
