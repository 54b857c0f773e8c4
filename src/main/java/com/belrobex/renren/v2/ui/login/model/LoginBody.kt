package com.belrobex.renren.v2.ui.login.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** Account and password, as typed. */
@NotProguard
class LoginBody(var account: String = "", var password: String = "")
