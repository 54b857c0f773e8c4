/*
 * Shows one message-center entry. start puts the message id into a Bundle and opens the fragment
 * in BaseFmContainerActivity. initView reads the id back and asks MsgDetailVM to load it, and the
 * detail observer then fills in the time, title and content.
 */
package com.belrobex.renren.v2.ui.mine

import android.content.Context
import android.os.Bundle
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmMsgDetailBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.ui.mine.vm.MsgDetailVM

class MsgDetailFragment: BaseTitleFragment<MsgDetailVM>() {

    /**
     * The binding is made lazily from getContentView, the first time the observer touches it.
     */
    private val binding: FmMsgDetailBinding by lazy {
        FmMsgDetailBinding.bind(getContentView())
    }

    companion object {
        /**
         * The id travels only in the arguments, so it is still there when the fragment is rebuilt
         * from them.
         */
        fun start(context: Context, msgId: String) {
            val bundle = Bundle().apply {
                putString(KEY_MSG_ID, msgId)
            }
            BaseFmContainerActivity.startWithArgs(context, MsgDetailFragment::class.java, bundle)
        }
        // 消息中心id
        private const val KEY_MSG_ID = "key_id"
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_msg_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // title
        titleView.setTitle(getString(R.string.msg_detail))
        // 加载数据
        arguments?.getString(KEY_MSG_ID)?.let {
            viewModel.loadDetail(it)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 监听展示数据
        viewModel.detail().observe(viewLifecycleOwner) { detail ->
            detail?.let {
                binding.tvTime.text = detail.releaseTime
                binding.tvTitle.text = detail.title
                binding.tvDetail.text = detail.content
            }
        }
    }
}
