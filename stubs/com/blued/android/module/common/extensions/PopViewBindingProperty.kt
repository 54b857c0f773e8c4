// Stand-in for the view-binding delegates of com.blued.android.module.common.extensions (a private
// module, no artifact anywhere): the binding of an XPopup popup's content view, made on first use
// once the popup has its content (null before).
package com.blued.android.module.common.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PopViewBindingProperty<VB : ViewBinding>(private val viewBinder: (BasePopupView) -> VB) :
    ReadOnlyProperty<BasePopupView, VB?> {

    private var binding: VB? = null

    /** From an inflate function: the inflated view becomes the popup's content, in place of the old. */
    constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : this({ popup ->
        val binding = inflate(LayoutInflater.from(popup.context), popup, false)
        val old = popup.popupImplView
        val index = if (old != null) popup.indexOfChild(old) else -1
        if (old != null) popup.removeView(old)
        popup.addView(binding.root, maxOf(index, 0))
        binding
    })

    override fun getValue(thisRef: BasePopupView, property: KProperty<*>): VB? {
        binding?.let { return it }
        if (thisRef.popupImplView == null) return null
        return viewBinder(thisRef).also { binding = it }
    }
}
