package com.belrobex.renren.ui.bean;

/**
 * Answer of the card list request; no field is read yet.
 */
public class CardListBean {

}
