package com.desi.loan.kilat.pro.money.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Base fragment: inflates getLayoutId(), makes its view model from the type argument and runs the
 * hooks in order (initView, initViewObservable, observeData, initData, refreshIfNeeded); onVisible
 * runs each time the page is shown; the view model's finish closes the page.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass()]
        viewModel.uiChange.finishEvent.observe(viewLifecycleOwner) { activity?.finish() }
        initView(savedInstanceState)
        initViewObservable()
        observeData()
        initData()
        refreshIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (arg in generic.actualTypeArguments) {
                    if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) {
                        return arg as Class<VM>
                    }
                }
            }
            type = type.superclass
        }
        return BaseViewModel::class.java as Class<VM>
    }

    /** The Serializable the launcher put in the arguments under "key_data". */
    fun getPageData(): Any? = arguments?.getSerializable("key_data")

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViewObservable() {}

    open fun observeData() {}

    open fun initData() {}

    open fun refreshIfNeeded() {}

    open fun onVisible() {}
}
