/*
 * Creates coroutine scopes that run on the main dispatcher and carry an installed exception
 * handler. The handler logs the failure with the current thread name. It then posts to the main
 * looper, where the caller's onError runs before ExceptionUtil.handle. Each call builds a new
 * scope, and the caller owns its lifetime.
 */
package com.belrobex.renren.v2.utils

import android.os.Handler
import android.os.Looper
import com.desi.loan.kilat.pro.money.net.ExceptionUtil
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object CoroutineScopeUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    // 构建带上下文和异常处理的协程
    private fun createExceptionContext(onError: (Throwable) -> Unit = { _ -> }): CoroutineContext {
        // 用接口方式定义异常处理器
        return Dispatchers.Main + object : kotlin.coroutines.AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val thread = Thread.currentThread().name
                XLogUtils.error("GlobalError:throwable: $exception" + "  thread:" + thread)
                // Posting makes onError and ExceptionUtil.handle run in a later main-thread
                // message, after the handler has returned, whichever thread invoked it.
                mainHandler.post {
                    onError(exception)
                    ExceptionUtil.handle(exception)
                }

            }
        }
    }

    /**
     * 创建安全的协程作用域
     * @param onError 前端自定义错误处理回调
     */
    fun obtainSafeCoroutineScope(
        onError: (Throwable) -> Unit = {}
    ): CoroutineScope {
        return CoroutineScope(createExceptionContext(onError))
    }
}
