// Stand-in for MvvmHelper's common helpers (library not served): resource getters on appContext,
// the shared Gson, and the reflection that the base screens use to build their ViewModel and
// ViewBinding from their type arguments.
package me.hgj.mvvmhelper.ext

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import me.hgj.mvvmhelper.base.appContext
import java.lang.reflect.ParameterizedType

val gson: Gson by lazy { Gson() }

fun Any?.toJsonStr(): String = gson.toJson(this)

fun getStringExt(id: Int): String = appContext.getString(id)

fun getColorExt(id: Int): Int = ContextCompat.getColor(appContext, id)

fun getDrawableExt(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

/** The ViewModel class among the type arguments of obj's class or its superclasses. */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM = typeArgument(obj, ViewModel::class.java) as VM

/** Inflates the ViewBinding class among the type arguments of owner's class, unattached to parent. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB =
    typeArgument(owner, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB

private fun typeArgument(obj: Any, type: Class<*>): Class<*> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && type.isAssignableFrom(it)) return it
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} names no ${type.simpleName} type argument")
}
