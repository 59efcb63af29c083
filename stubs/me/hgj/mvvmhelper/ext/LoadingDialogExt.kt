// Stand-in for MvvmHelper's loading dialog helpers (library not served): one loading dialog per
// activity, built from layout_loading_view.
package me.hgj.mvvmhelper.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import me.hgj.mvvmhelper.databinding.LayoutLoadingViewBinding
import java.util.WeakHashMap

private val loadingDialogs = WeakHashMap<Activity, Pair<Dialog, LayoutLoadingViewBinding>>()

/** Shows the loading dialog with message; cancelling it (Back) cancels coroutineScope. */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中...", coroutineScope: CoroutineScope? = null) {
    if (isFinishing || isDestroyed) return
    val (dialog, bind) = loadingDialogs.getOrPut(this) {
        val bind = LayoutLoadingViewBinding.inflate(layoutInflater)
        Dialog(this).apply {
            setContentView(bind.root)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } to bind
    }
    bind.loadingTips.text = message
    dialog.setOnCancelListener { coroutineScope?.cancel() }
    dialog.show()
}

fun AppCompatActivity.dismissLoadingExt() {
    loadingDialogs.remove(this)?.first?.dismiss()
}

fun Fragment.showLoadingExt(message: String = "请求网络中...", coroutineScope: CoroutineScope? = null) {
    (activity as? AppCompatActivity)?.showLoadingExt(message, coroutineScope)
}

fun Fragment.dismissLoadingExt() {
    (activity as? AppCompatActivity)?.dismissLoadingExt()
}
