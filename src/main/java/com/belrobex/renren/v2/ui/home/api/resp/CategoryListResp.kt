package com.belrobex.renren.v2.ui.home.api.resp

import com.belrobex.renren.v2.base.model.BasePagesResp
import com.desi.loan.kilat.pro.money.annotations.NotProguard

/** One page of a category's movies. */
@NotProguard
class CategoryListResp : BasePagesResp<VodHomeResp.Movie>()
