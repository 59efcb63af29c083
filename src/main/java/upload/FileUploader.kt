package upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Answers a web page's file input: opens the system picker and hands the chosen files back. */
class FileUploader {

    interface FileChooserListener {
        fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, callingActivity: Activity?)
        fun onHideFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, callingActivity: Activity?)
    }

    private var pending: ValueCallback<Array<Uri>>? = null
    private var activity: Activity? = null
    private var listener: FileChooserListener? = null

    fun attach(webView: WebView, activity: Activity, listener: FileChooserListener) {
        this.activity = activity
        this.listener = listener
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?,
            ): Boolean {
                pending?.onReceiveValue(null)
                pending = callback
                listener.onShowFileChooser(callback, activity)
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                activity.startActivityForResult(intent, REQUEST_CODE)
                return true
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val callback = pending ?: return
        pending = null
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        listener?.onHideFileChooser(callback, activity)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    private companion object {
        const val REQUEST_CODE = 0x5a1
    }
}
