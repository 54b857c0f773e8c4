package com.desi.loan.kilat.pro.money.base

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base view model: runs work in its scope on the main thread; a failure goes to the error
 * callback. Screen requests (start an activity, stop a refresh, close) go out through uiChange.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** The events the screen acts on. */
    class UIChange {
        val startActivityEvent = SingleLiveEvent<Intent>()
        val finishRefreshEvent = SingleLiveEvent<Boolean>()
        val finishEvent = SingleLiveEvent<Boolean>()
    }

    val uiChange = UIChange()
    val errorData = MutableLiveData<Any?>()

    fun startActivity(intent: Intent) {
        uiChange.startActivityEvent.postValue(intent)
    }

    /** Closes the screen. */
    fun finish() {
        uiChange.finishEvent.postValue(true)
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block) {}

    fun launch(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                XLogUtils.error("request failed: $e")
                error(e)
            }
        }
}
