// Stand-in for MvvmHelper's view helpers (library not served): clicks that ignore repeats within an
// interval, and visibility.
package me.hgj.mvvmhelper.ext

import android.os.SystemClock
import android.view.View

/** Sets onClick on each view; a click within interval ms of that view's last one is ignored. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}

fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    // Each view has its own last click time here; MvvmHelper shares one across all views.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE
