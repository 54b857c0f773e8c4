// Stand-in for DLNA-Cast (com.android.cast.dlna, not served by any registry here):
// the outcome of an action sent to a renderer.
package com.android.cast.dlna.dmc.control

interface ServiceActionCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(msg: String)
}
