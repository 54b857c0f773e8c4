/*
 * Generic adapter base that pairs BaseQuickAdapter, built from a single item layout resource, with
 * LoadMoreModule so subclasses get paging.
 */
package com.belrobex.renren.v2.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListAdapter<T : Any>(
    resId: Int
) : BaseQuickAdapter<T, BaseViewHolder>(resId), LoadMoreModule
