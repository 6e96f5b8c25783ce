package com.ixlelix.vpnxnxbrowserprivate.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding that the owner's class names as its type argument, as in
 * BaseActivity<UtamaactivityBinding>, without attaching it to the container.
 */
@Suppress("UNCHECKED_CAST")
fun <V : ViewBinding> getBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): V {
    val type = owner.javaClass.genericSuperclass as ParameterizedType
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, container, false) as V
}
