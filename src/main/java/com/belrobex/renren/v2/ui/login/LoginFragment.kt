/*
 * Shows the login screen, where two text watchers recheck both field lengths after every edit and
 * enable the login button only when each reaches the configured minimum. Clicking login hides the
 * keyboard and hands the raw account and password text to LoginVM.
 */
package com.belrobex.renren.v2.ui.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import com.desi.loan.kilat.pro.money.base.BaseFmContainerActivity
import com.lxj.xpopup.util.KeyboardUtils
import com.belrobex.renren.R
import com.belrobex.renren.databinding.FmLoginBinding
import com.belrobex.renren.v2.base.BaseTitleFragment
import com.belrobex.renren.v2.ext.enable
import com.belrobex.renren.v2.ui.login.vm.LoginVM
import com.belrobex.renren.v2.utils.PwdHelper

class LoginFragment : BaseTitleFragment<LoginVM>(){

    companion object{
        fun start(context:Context){
            BaseFmContainerActivity.start(context,LoginFragment::class.java)
        }
    }
    /**
     * Bound on first access from getContentView(), so it must not be read before the content view
     * exists.
     */
    private val binding: FmLoginBinding by lazy {
        FmLoginBinding.bind(getContentView())
    }
    /**
     * Read from resources once, on first use, and shared by both length checks.
     */
    private val minInputLength by lazy {
        resources.getInteger(R.integer.min_et_input_length)
    }

    override fun onVisible() {
        super.onVisible()
        // Focuses the account field and raises the keyboard each time the fragment becomes
        // visible.
        KeyboardUtils.showSoftInput(binding.etAccount)
    }

    // The login button is enabled only when both inputs reach the minimum length
    private fun onInputChanged() {
        // A length equal to the minimum passes. With a minimum of 6, a six-character account and a
        // five-character password still leave the button disabled.
        if (binding.etPwd.text.length >= minInputLength &&
            binding.etAccount.text.length >= minInputLength
        ) {
            binding.tvLogin.enable(true)
        } else {
            binding.tvLogin.enable(false)
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.fm_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleView.setTitle(getString(R.string.login))
        // Starts disabled because the watchers only run after an edit.
        binding.tvLogin.enable(false)
        binding.etAccount.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

        })
        binding.etPwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

        })
        // Starts masked, and PwdHelper is given the eye icon together with this field.
        binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        PwdHelper.bindEyeToggle(binding.ivEye,binding.etPwd,)
        binding.tvToRegister.setOnClickListener {
            BaseFmContainerActivity.start(it.context,RegisterFragment::class.java)
        }
        binding.tvLogin.setOnClickListener{
            // The keyboard is hidden before the login call, and the text is sent untrimmed.
            KeyboardUtils.hideSoftInput(it)
            (viewModel as LoginVM).login(binding.etAccount.text.toString(),binding.etPwd.text.toString())
        }
    }




}
