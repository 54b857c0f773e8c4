package com.belrobex.renren.v2.manager

import com.belrobex.renren.ui.PreferencesUtil

/**
 * The logged-in user.
 */
object UserManager {
    /** The logged-in user's id (AccountUtils' "UserId"), "" when nobody is logged in. */
    fun getUserId(): String = PreferencesUtil.getValue("UserId", "") as String
}
