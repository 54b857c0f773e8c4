/*
 * Shows the contents of one crash log, chosen by the file name passed in the arguments. The file
 * is read with CrashReadUtils on the IO dispatcher and the text is put into the view on the main
 * thread.
 */
package com.belrobex.renren.v2.ui.mine

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.desi.loan.kilat.pro.money.base.BaseViewModel
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmLogDetailBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.utils.CrashReadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogDetailFragment : BaseTitleFragment<BaseViewModel>() {

    companion object {
        /**
         * The "fileName" key must match the one read in onActivityCreated.
         */
        fun start(context: Context?, fileName: String) {
            BaseFmContainerActivity.startWithArgs(context, LogDetailFragment::class.java, Bundle().apply {
                putString("fileName", fileName)
            })
        }
    }


    private val binding: FmLogDetailBinding by lazy {
        FmLogDetailBinding.bind(getContentView())
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no arguments or no file name the fragment returns here and the text view stays
        // empty.
        val name = arguments?.getString("fileName") ?: return

        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a slow read
        // does not outlive it.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = CrashReadUtils.readCrashLog(name)
            // Views may only be changed on the main thread, hence the switch after reading.
            withContext(Dispatchers.Main) {
                binding.tv.text = result
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_log_detail
    }

}
