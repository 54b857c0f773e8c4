/*
 * Lists VodHomeResp.Movie items through BaseListFragment with FavVM as its view model, under a
 * visible title taken from the mine_like string. Once the activity is created it sets the title
 * and hands the FavAdapter a MovieDetailVM, so the rows share one detail view model owned by this
 * fragment.
 */
package com.belrobex.renren.v2.ui.mine

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.R
import com.belrobex.renren.v2.base.BaseListFragment
import com.belrobex.renren.v2.base.config.ListConfig
import com.belrobex.renren.v2.ui.home.api.resp.VodHomeResp
import com.belrobex.renren.v2.ui.mine.adapter.FavAdapter
import com.belrobex.renren.v2.ui.mine.vm.FavVM
import com.belrobex.renren.v2.ui.video.vm.MovieDetailVM

class FavFragment : BaseListFragment<FavVM, VodHomeResp.Movie>() {

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.start(context, FavFragment::class.java)
        }
    }


    /**
     * Keeps the base list settings and only switches the title bar on, which the title set in
     * onActivityCreated needs.
     */
    override fun createConfig(): ListConfig {
        return super.createConfig()
                .apply { titleVisible = true }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titleView.setTitle(getString(R.string.mine_like))
        // ViewModelProvider(this) scopes the view model to this fragment, so every row uses the
        // same instance.
        val detailVm = ViewModelProvider(this).get(MovieDetailVM::class.java)
        (adapter as FavAdapter).detailVM = detailVm
    }

    override fun createAdapter(): FavAdapter {
        // viewLifecycleOwner exists only while the fragment has a view, so this must not run
        // before the view is created.
        return FavAdapter(viewLifecycleOwner)
    }


}
