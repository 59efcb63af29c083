/*
 * Shared top-level helpers cover popup display, file sharing, size and duration formatting, a
 * looping rotation animator, VIP gating, storage permission checks, analytics events and .nomedia
 * markers. shareFile sends a file through a system chooser, with a content type that getMimeType
 * picks from the file extension. checkVipAccess reads DataRepository.configData and reads and
 * writes DataRepository.freeCount, refreshing the count from an OfficeApi call in the background.
 * checkStorageAccess and reportMobEvent act on the top activity from ActivityUtils instead of
 * taking a context.
 */
package cn.ixmezo.office.common.ext

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.Manifest
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.animation.LinearInterpolator

import app.api2.OfficeApi
import app.download.ShareFileManager
import com.blankj.utilcode.util.FileUtils as FileHelper

import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.ui.activity.VipActivity

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun BasePopupView.showPopup(context: Context, isDismiss: Boolean = true) {
    // The same isDismiss value is passed to both dismissOnBackPressed and dismissOnTouchOutside,
    // so they cannot be set apart.
    XPopup.Builder(context)
        .dismissOnBackPressed(isDismiss)
        .dismissOnTouchOutside(isDismiss)
        .asCustom(this)
        .show()

}

fun shareFile(context: Context, filePath: String) {
    // A missing file ends the share with a toast before any URI is requested.
    if (!FileHelper.isFileExists(filePath)){
        ToastUtils.showShort("分享的文件已删除")
        return
    }
    val shareUri = ShareFileManager.getShareUri(context, filePath)
    // A null URI from ShareFileManager is reported with a toast, and no activity is started.
    if (shareUri == null) ToastUtils.showShort("分享文件失败")
    else {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
        shareIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = getMimeType(filePath)
        // Wrapping the intent in a chooser lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(shareIntent, "选择分享应用"))
    }

}


/**
 * 格式化转换
 */
fun formatFileSize(size: Long): String {
    // The pattern always gives two decimals: 1536 bytes gives 1536 / 1024 = 1.5, formatted as
    // "1.50KB".
    val df = DecimalFormat("#.00")
    var fileSizeString = "0B"
    // Zero returns "0B" with no decimals. Each later branch divides by the largest power of 1024
    // that is not above the size.
    if (size == 0L) {
        return fileSizeString
    } else if (size < 1024) {
        fileSizeString = df.format(size.toDouble()) + "B"
    } else if (size < 1048576) {
        fileSizeString = df.format(size.toDouble() / 1024) + "KB"
    } else if (size < 1073741824) {
        fileSizeString = df.format(size.toDouble() / 1048576) + "MB"
    } else if (size < 1099511627776L) {
        fileSizeString = df.format(size.toDouble() / 1073741824) + "GB"
    } else if (size < 1125899906842624L) {
        fileSizeString = df.format(size.toDouble() / 1099511627776L) + "TB"
    } else {
        fileSizeString = df.format(size.toDouble() / 1125899906842624L) + "PB"
    }
    return fileSizeString
}

fun getMimeType(path: String): String {
    return when (path.split(".").last()) {
        "pdf" -> "application/pdf"
        "doc" -> "application/msword"
        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        "ppt" -> "application/vnd.ms-powerpoint"
        "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        "xls" -> "application/vnd.ms-excel"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "jpg" -> "image/jpeg"
        "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        else -> "*/*"
    }
}

fun startRotationAnimation(view: View,time: Long = 6000): ObjectAnimator {
    // The view spins from 0 to 360 degrees. The animator is returned already started, so the
    // caller can cancel it.
    return ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
        duration = time // 动画时长（毫秒）
        repeatCount = ObjectAnimator.INFINITE // 无限循环
        interpolator = LinearInterpolator() // 均速旋转
        start()
    }
}

fun checkVipAccess(isShowVip: Boolean = true, tryFree:Boolean = false): Boolean {
    // With no configData, access is granted.
    return DataRepository.configData?.run {
        // Only a VIP-enabled config without a purchase is gated; every other case returns true.
        if (isVipEnabled() && !isVipPurchased()){
            if (tryFree && DataRepository.configData?.isFreeTrialEnabled() == true) {
                // Access is granted as soon as freeCount is positive. freeCount keeps its old
                // value until the server response arrives, and a failed call leaves it unchanged
                // because the empty handler swallows the error.
                if (DataRepository.freeCount > 0) {
                    // 还有免费次数：后台扣减并更新剩余次数
                    CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                        val data = OfficeApi.addUserFree().await()
                        DataRepository.freeCount = data.freeCount
                    }
                    return true
                }
                // When the trial is used up, the config's toast message is shown and control falls
                // through to the VIP page.
                ToastUtils.showShort(DataRepository.configData?.getToastMessage())
            }
            // isShowVip only decides whether VipActivity opens; the result is false either way.
            if (isShowVip) VipActivity.launch()
            return false
        }else true
    } ?: true
}

/**
 * Whether the app may read and write shared storage: all-files access from Android 11, the storage
 * permissions before. When it may not, asks for them (all-files access through its settings page).
 */
fun checkStorageAccess(): Boolean {
    // From API 30 only the all-files permission is checked; earlier versions need both the read
    // and the write permission.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
    if (XXPermissions.isGranted(activity, *permissions)) return true
    // The request runs asynchronously and its result is ignored, so this returns false and the
    // caller must check again later.
    XXPermissions.with(activity).permission(*permissions).request(OnPermissionCallback { _, _ -> })
    return false
}

fun String.reportMobEvent() {
    // The receiver string is the event ID, and the current top activity serves as the context.
    val activity: Activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
    reportMobEventInContext(activity)
}

fun String.reportMobEventInContext(context: Context) {
    MobclickAgent.onEvent(context, this)
}

fun formatDuration(second: Long, separator: String): String {
    var secondResult = 0L
    var minuteResult = 0L
    var hourResult: Long = 0
    // Example: 3725 seconds with ":" gives 1 hour and a remainder of 125, which is 2 minutes and 5
    // seconds, so "01:02:05"; 125 seconds gives "00:02:05".
    val remainder = second % 3600
    if (second >= 3600) {
        hourResult = second / 3600
        if (remainder != 0L) {
            if (remainder >= 60) {
                minuteResult = remainder / 60
                if (remainder % 60 != 0L) {
                    secondResult = remainder % 60
                }
            } else {
                secondResult = remainder
            }
        }
    } else {
        // Under an hour, the hour part stays 0.
        minuteResult = second / 60
        if (second % 60 != 0L) {
            secondResult = second % 60
        }
    }

    val hourString = hourResult.padTwoDigits()
    val minuteString = minuteResult.padTwoDigits()
    val secondString = secondResult.padTwoDigits()

    return hourString + separator + minuteString + separator + secondString
}

/**
 * Only one-digit values are padded: 5 becomes "05" while 123 stays "123", so durations of 100
 * hours or more show three hour digits.
 */
fun Long.padTwoDigits() = if (this >= 10) this.toString() else "0$this"

fun createNoMediaFile(path: String) {
    // An empty .nomedia file tells Android's media scanner to skip this directory.
    val file = File("$path/.nomedia")
    if (!file.exists()) {
        // Creation failures, such as a missing parent directory, are printed and not rethrown.
        try {
            file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
