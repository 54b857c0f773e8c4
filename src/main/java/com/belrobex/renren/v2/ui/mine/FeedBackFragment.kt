/*
 * Shows a feedback screen with a text field, a live "typed/max" character counter and a submit
 * button that passes the text to FeedBackVM.submit. The maximum comes from the
 * feedback_et_input_length integer resource. Each time the screen becomes visible the field takes
 * focus and the soft keyboard opens.
 */
package com.belrobex.renren.v2.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.desi.loan.kilat.pro.money.utils.ToastUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmFeedBackBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.ui.mine.vm.FeedBackVM

class FeedBackFragment : BaseTitleFragment<FeedBackVM>() {

    /**
     * Bound on first access to the content view, so it must not be read before the view exists.
     */
    private val binding: FmFeedBackBinding by lazy {
        FmFeedBackBinding.bind(getContentView())
    }

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.start(context, FeedBackFragment::class.java)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titleView.setTitle(getString(R.string.mine_feedback))
        // The counter starts at 0 before any typing, for example "0/200" if the resource holds
        // 200.
        binding.tvCount.text = "0/" + resources.getInteger(R.integer.feedback_et_input_length)
        binding.et.doAfterTextChanged {
            // The Editable passed to the callback may be null, and then the counter keeps its
            // previous text.
            if (it != null) {
                binding.tvCount.text = "${it.length}/" + resources.getInteger(R.integer.feedback_et_input_length)
            }
        }
        binding.tvSubmit.setOnClickListener {
            // Only a zero-length field is refused, so text made only of spaces is still submitted.
            if (binding.et.text.isEmpty()) {
                ToastUtils.show(R.string.mine_input_feedback)
                return@setOnClickListener
            }
            viewModel.submit(binding.et.text.toString())
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Focus comes first so the keyboard opens for this field.
        binding.et.requestFocus()
        KeyboardUtils.showSoftInput(binding.et)
    }


    override fun getLayoutId(): Int {
        return R.layout.fm_feed_back
    }

}
