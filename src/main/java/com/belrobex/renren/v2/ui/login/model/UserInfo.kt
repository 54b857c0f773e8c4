package com.belrobex.renren.v2.ui.login.model

import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** The logged-in user, with the token of the session. */
@NotProguard
class UserInfo {
    var userId: String = ""
    var account: String = ""
    var userName: String = ""
    var headImgUrl: String = ""
    var token: String = ""
}
