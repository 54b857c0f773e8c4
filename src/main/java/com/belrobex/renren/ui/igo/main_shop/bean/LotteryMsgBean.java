package com.belrobex.renren.ui.igo.main_shop.bean;

/**
 * Answer of the lottery message request; no field is read yet.
 */
public class LotteryMsgBean {

}
