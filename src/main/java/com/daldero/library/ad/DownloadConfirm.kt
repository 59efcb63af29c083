/*
 * One shared listener that the SDK calls with an activity and a callback; exactly one of onConfirm
 * or onCancel answers, either from a button or from the dialog being cancelled by back or an
 * outside tap.
 */
package com.daldero.library.ad

import android.app.AlertDialog
import com.qq.e.comm.compliance.DownloadConfirmListener

/**
 * GDT's download confirmation: asks the user before an ad's app download starts.
 */
object DownloadConfirm {
    val LISTENER = DownloadConfirmListener { activity, _, _, callBack ->
        AlertDialog.Builder(activity)
            .setMessage(R.string.lib_ad_download_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ -> callBack.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callBack.onCancel() }
            .setOnCancelListener { callBack.onCancel() }
            .show()
    }
}
