package com.belrobex.renren.v2.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.ui.AccountUtils
import com.belrobex.renren.ui.PreferencesUtil
import com.belrobex.renren.v2.ui.login.model.UserInfo
import com.google.gson.Gson

/**
 * The logged-in user: the session token and id (the "Token"/"UserId" settings the requests read)
 * and the account shown on the mine page.
 */
object UserManager {
    private val userInfo: MutableLiveData<UserInfo?> by lazy {
        val json = PreferencesUtil.getValue("V2User", "") as String
        MutableLiveData(if (json.isEmpty() || !isLogin()) null else Gson().fromJson(json, UserInfo::class.java))
    }

    /** The logged-in user's id (AccountUtils' "UserId"), "" when nobody is logged in. */
    fun getUserId(): String = AccountUtils.getUserId()

    fun isLogin(): Boolean = AccountUtils.getToken().isNotEmpty()

    /** The user, null once the session's token is gone. */
    fun userInfoData(): LiveData<UserInfo?> {
        if (!isLogin() && userInfo.value != null) userInfo.value = null
        return userInfo
    }

    fun login(user: UserInfo) {
        AccountUtils.setToken(user.token)
        AccountUtils.setUserId(user.userId)
        PreferencesUtil.putValue("V2User", Gson().toJson(user))
        userInfo.value = user
    }

    fun logout() {
        AccountUtils.setToken("")
        AccountUtils.setUserId("")
        PreferencesUtil.putValue("V2User", "")
        userInfo.value = null
    }
}
