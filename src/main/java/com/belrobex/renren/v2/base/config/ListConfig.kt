/*
 * Holds the list-screen switches read by BaseListFragment: by default auto refresh,
 * pull-to-refresh and load-more are on, and the title is hidden.
 */
package com.belrobex.renren.v2.base.config

class ListConfig {
    enum class LoadMoreModel { PULL_DOWN, PULL_UP }

    /**
     * The setters are private, so outside code can only read these defaults.
     */
    var autoRefresh: Boolean = true
        private set
    var refreshEnabled: Boolean = true
        private set
    var loadMoreEnabled: Boolean = true
        private set
    private var pageSize: Int = 10
    var titleVisible: Boolean = false
        set(value) {
            field = value
        }
    private var loadMoreModel: LoadMoreModel = LoadMoreModel.PULL_UP

    companion object

    class Builder {
    }
}
