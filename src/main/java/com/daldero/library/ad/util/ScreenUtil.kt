/*
 * Pixel sizes go through DisplayUtil.toDp, so a 1080 × 2340 px screen at density 3 reads 360 × 780
 * dp.
 */
package com.daldero.library.ad.util

import com.blankj.utilcode.util.ScreenUtils

object ScreenUtil {
    /** The screen's width in dp. */
    fun widthDp(): Float = DisplayUtil.toDp(ScreenUtils.getScreenWidth())

    /** The screen's height in dp. */
    fun heightDp(): Float = DisplayUtil.toDp(ScreenUtils.getScreenHeight())
}
