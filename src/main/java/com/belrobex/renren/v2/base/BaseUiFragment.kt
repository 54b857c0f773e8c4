/*
 * Fragment base that calls MovieDetailActivity.onPageStart with the current context each time the
 * fragment starts.
 */
package com.belrobex.renren.v2.base

import com.desi.loan.kilat.pro.money.base.BaseFragment
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.belrobex.renren.v2.ui.video.MovieDetailActivity

abstract class BaseUiFragment<VM : BaseViewModel> : BaseFragment<VM>() {

    override fun onStart() {
        super.onStart()
        MovieDetailActivity.onPageStart(context)
    }
}
