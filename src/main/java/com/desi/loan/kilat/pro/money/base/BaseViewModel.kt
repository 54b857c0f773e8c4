package com.desi.loan.kilat.pro.money.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base view model: runs work in its scope on the main thread; a failure goes to the error
 * callback.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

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
