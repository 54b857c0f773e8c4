/*
 * Keeps the play history as a JSON list in common storage and exposes it as LiveData, which is
 * loaded from storage on first use. Each change writes the whole list back and posts it. Because
 * postValue takes effect later, the latest field holds the last saved list, so calls made in quick
 * succession build on that list rather than on a stale LiveData value.
 */
package com.belrobex.renren.v2.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrobex.renren.v2.ui.home.model.PlayHistoryBean
import com.belrobex.renren.v2.utils.storage.WhaleStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The play history, newest first, one record per movie, kept in the common storage.
 */
object HistoryRecordManager {
    private const val KEY = "play_history"
    private const val MAX = 100

    private val liveData: MutableLiveData<List<PlayHistoryBean>> by lazy { MutableLiveData(read()) }

    private var latest: List<PlayHistoryBean>? = null

    private fun currentList(): List<PlayHistoryBean> = latest ?: (liveData.value ?: emptyList())

    private fun read(): List<PlayHistoryBean> {
        val json = WhaleStorage.getCommonStorage().getString(KEY, "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<PlayHistoryBean>>() {}.type) ?: emptyList()
    }

    private fun save(list: List<PlayHistoryBean>) {
        latest = list
        WhaleStorage.getCommonStorage().putString2(KEY, Gson().toJson(list))
        liveData.postValue(list)
    }

    fun getPlayHistoryLiveData(): LiveData<List<PlayHistoryBean>> = liveData

    fun historyCount(): Int = liveData.value?.size ?: 0

    /** Puts the record first, in place of an older one of the same movie. */
    @Synchronized
    fun addRecord(record: PlayHistoryBean) {
        // Removes every entry equal to the new record (by PlayHistoryBean's equals), puts the new
        // record first, and keeps only the newest 100.
        val list = currentList().filter { it != record }.toMutableList()
        list.add(0, record)
        save(list.take(MAX))
    }

    @Synchronized
    fun deleteRecord(record: PlayHistoryBean) {
        save(currentList().filter { it != record })
    }
}
