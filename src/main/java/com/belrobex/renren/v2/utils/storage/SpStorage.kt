/*
 * Wraps one private SharedPreferences file, named by the constructor argument, for string reads
 * and asynchronous apply() writes.
 */
package com.belrobex.renren.v2.utils.storage

import android.content.Context
import android.content.SharedPreferences
import com.belrobex.renren.ui.App

class SpStorage(fileName: String) : IStorage {

    private val prefs: SharedPreferences

    init {
        prefs = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String): String {
        // Returns default when the key is absent; the elvis only guards the platform type's
        // nullability.
        return prefs.getString(key, default) ?: ""
    }

    fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
