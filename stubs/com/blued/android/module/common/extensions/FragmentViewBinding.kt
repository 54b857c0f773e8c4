// Stand-in for the view-binding delegates of com.blued.android.module.common.extensions (a private
// module, no artifact anywhere): the binding of a fragment's view, made on first use after the view
// exists and made again for a new view; null while the fragment has no view.
package com.blued.android.module.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@PublishedApi
internal class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(private val viewBinder: (F) -> VB) :
    ReadOnlyProperty<F, VB?> {

    private var view: View? = null
    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB? {
        val current = thisRef.view ?: return null
        if (current !== view || binding == null) {
            binding = viewBinder(thisRef)
            view = current
        }
        return binding
    }
}

/** The binding made by [viewBinder] from the fragment. */
fun <F : Fragment, VB : ViewBinding> F.viewBinding(viewBinder: (F) -> VB): ReadOnlyProperty<F, VB?> =
    FragmentViewBindingProperty(viewBinder)

/** The binding made by [vbFactory] (such as `XxxBinding::bind`) from the fragment's view. */
@JvmName("viewBindingOfView")
fun <VB : ViewBinding> Fragment.viewBinding(vbFactory: (View) -> VB): ReadOnlyProperty<Fragment, VB?> =
    FragmentViewBindingProperty { fragment: Fragment -> vbFactory(fragment.requireView()) }

/** The binding of type [VB], made with its static bind(View) from the fragment's view. */
inline fun <reified VB : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Fragment, VB?> {
    val bind = VB::class.java.getMethod("bind", View::class.java)
    return FragmentViewBindingProperty { fragment: Fragment -> VB::class.java.cast(bind.invoke(null, fragment.requireView()))!! }
}
