package com.belrobex.renren.zwyt.bean;

/**
 * Answer of the ad-visit report; no field is read yet.
 */
public class MainOpenAdBean {

}
