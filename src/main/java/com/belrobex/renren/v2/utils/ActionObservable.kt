/*
 * Holds one shared LiveData that publishes an item id with its collect count.
 */
package com.belrobex.renren.v2.utils

import androidx.lifecycle.MutableLiveData

object ActionObservable {

    data class FavData(val id: String?, val collect: Int)

    val actionLiveData = MutableLiveData<FavData?>()

}
