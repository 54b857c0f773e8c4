/*
 * Registration screen that collects an account, a password and a confirmation, and enables the
 * register button only while all three fields reach the minimum length and both passwords match.
 * The agreement checkbox keeps its state in the tag of ivCheck: null means unticked, "checked"
 * means ticked. Tapping register while it is unticked shows a confirm dialog whose confirm action
 * ticks the box and then calls login. Tapping register while it is ticked calls login directly.
 * The agreement sentence carries two clickable, coloured spans that open agreement pages in
 * WebFragment.
 */
package com.belrobex.renren.v2.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.util.KeyboardUtils
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmRegisterBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.ext.enable
import com.belrobex.renren.v2.ui.login.vm.LoginVM
import com.belrobex.renren.v2.utils.PopUtils
import com.belrobex.renren.v2.utils.PwdHelper

class RegisterFragment : BaseTitleFragment<LoginVM>() {
    /**
     * Bound lazily to the inflated content view on first access, so it must not be read before
     * getContentView has a layout.
     */
    private val vb: FmRegisterBinding by lazy { FmRegisterBinding.bind(getContentView()) }
    /**
     * One minimum length from an integer resource applies to the account and both password fields
     * alike.
     */
    private val minInputLength by lazy { resources.getInteger(R.integer.min_et_input_length) }

    override fun getLayoutId(): Int {
        return R.layout.fm_register
    }

    override fun onVisible() {
        super.onVisible()
        // Runs each time the fragment becomes visible, so focus and the keyboard return to the
        // account field on every visit.
        KeyboardUtils.showSoftInput(vb.etAccount)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleView.setTitle(getString(R.string.register))
        val tvAgree = vb.tvAgree
        setTextHint(tvAgree)
        // Starts disabled because the fields are empty; the three watchers below re-evaluate it on
        // every edit.
        vb.tvRegister.enable(false)
        // All three watchers call the same check after each change, so the button follows
        // whichever field was edited last.
        vb.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }
        })
        vb.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }
        })
        vb.etPwdConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }
        })
        vb.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        vb.etPwdConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        PwdHelper.bindEyeToggle(vb.ivEye, vb.etPwd)
        PwdHelper.bindEyeToggle(vb.ivEyeConfirm, vb.etPwdConfirm)
        vb.tvRegister.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // A null tag means the agreement is unticked, so the user must confirm in the dialog
            // before login runs.
            if (vb.ivCheck.tag == null) {
                showRegisterDialog()
            } else {
                login()
            }
        }
        vb.llCheck.setOnClickListener {
            toggleCheckIcon()
        }
    }

    /**
     * 更新注册按钮的使能状态
     */
    private fun updateRegisterButton() {
        // Example with a minimum of 6: account "abcdef", password "123456" and confirm "12345"
        // fails on length. Confirm "123457" passes the length checks but fails the equality check,
        // so the button stays disabled either way.
        if (vb.etAccount.text.length >= minInputLength && vb.etPwd.text.length >= minInputLength && vb.etPwdConfirm.text.length >= minInputLength && vb.etPwd.text.toString() == vb.etPwdConfirm.text.toString()) {
            vb.tvRegister.enable(true)
        } else {
            vb.tvRegister.enable(false)
        }
    }

    /**
     * 登陆
     */
    private fun login() {
        val account = vb.etAccount.text.toString()
        val password = vb.etPwd.text.toString()
        // Only the account and the first password are sent; the confirmation is checked only by
        // the button state.
        viewModel.login(account, password)
    }

    private fun setTextHint(textView: TextView) {
        // Leaves the text unchanged when the fragment has no context.
        val context = context ?: return
        val disclaimer = getString(R.string.disclaimer)
        val privacy = getString(R.string.private_agreement)
        val originText = getString(R.string.register_agree)
        // The template receives the disclaimer and privacy names in that order.
        val allText = String.format(originText, disclaimer, privacy)

        // The spans are placed by searching for each name wrapped in 《》, so the formatted template
        // must contain the names in exactly that form.
        val openDisclaimerText = "《${disclaimer}》"
        val openPrivacyText = "《${privacy}》"
        val spannable = SpannableString(allText)

        // Opens the disclaimer page (agreement type 3) with the disclaimer name as its title.
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebFragment.start(
                    context,
                    disclaimer,
                    "https://www.app-host.example/api/app/vod/getAgreementByType?type=3"
                )
            }
        }
        // Opens the privacy page (agreement type 2) with the privacy name as its title.
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebFragment.start(
                    context,
                    privacy,
                    "https://www.app-host.example/api/app/vod/getAgreementByType?type=2"
                )
            }
        }
        // Example: for "同意《A》和《B》" with disclaimer "A", "《A》" is found at 2 and ends at 5. "《B》"
        // spans 6 to 9, so each range covers the brackets and the name.
        val disclaimerNamePos = allText.indexOf(openDisclaimerText)
        val disclaimerNameEnd = disclaimerNamePos + openDisclaimerText.length
        val privacyNamePos = allText.indexOf(openPrivacyText)
        val secondNameEnd = privacyNamePos + openPrivacyText.length
        spannable.setSpan(
            clickableSpan1,
            disclaimerNamePos,
            disclaimerNameEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            clickableSpan2,
            privacyNamePos,
            secondNameEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour spans reuse the click ranges so that only the linked names are highlighted.
        spannable.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.tab_selected_color)),
            disclaimerNamePos,
            disclaimerNameEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.tab_selected_color)),
            privacyNamePos,
            secondNameEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 显示注册确认框
     */
    private fun showRegisterDialog() {
        // Shows nothing when the fragment is detached.
        val context = this.context ?: return
        val title = getString(R.string.hint)
        val contentTemplet = getString(R.string.register_hint)
        val disclaimer = getString(R.string.disclaimer)
        val privacy = getString(R.string.private_agreement)
        val content = String.format(contentTemplet, disclaimer, privacy)
        PopUtils.showConfirm(context, title, content, object : PopUtils.ActionListener {
            override fun onConfirm() {
                // The dialog opens only while the tag is null, so this toggle always ticks the box
                // before logging in.
                toggleCheckIcon()
                login()
            }
        })
    }

    /**
     * The image and the tag change together, keeping the icon consistent with the state read in
     * the register click handler.
     */
    private fun toggleCheckIcon() {
        if (vb.ivCheck.tag == null) {
            vb.ivCheck.setImageResource(R.drawable.ic_checked)
            vb.ivCheck.tag = "checked"
        } else {
            vb.ivCheck.setImageResource(R.drawable.ic_uncheck)
            vb.ivCheck.tag = null
        }
    }
}
