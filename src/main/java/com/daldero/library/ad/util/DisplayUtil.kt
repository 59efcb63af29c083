/*
 * Divides by the system density, so 1080 px at density 3.0 gives 360 dp.
 */
package com.daldero.library.ad.util

import android.content.res.Resources

object DisplayUtil {
    /** Pixels to dp at the screen's density. */
    fun toDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
