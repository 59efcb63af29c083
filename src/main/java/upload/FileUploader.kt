/*
 * Connects a WebView's file inputs to the system picker. attach installs a chrome client that
 * keeps the page's callback, tells the listener and starts the picker. The host activity must
 * forward its onActivityResult here, which hands the picked files back to the page and tells the
 * listener again. Only one page callback is pending at a time.
 */
package upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Answers a page's file input: the web view's chooser opens the system picker and the picked files
 * go back to the page.
 */
class FileUploader {

    private var activity: Activity? = null
    private var listener: FileChooserListener? = null
    private var pending: ValueCallback<Array<Uri>>? = null

    interface FileChooserListener {
        fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, callingActivity: Activity?)
        fun onHideFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, callingActivity: Activity?)
    }

    fun attach(webView: WebView, activity: Activity, listener: FileChooserListener) {
        this.activity = activity
        this.listener = listener
        // Replaces any chrome client the web view already had.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?,
            ): Boolean {
                // A chooser still open gets no files before the new one takes its place.
                pending?.onReceiveValue(null)
                pending = filePathCallback
                listener.onShowFileChooser(filePathCallback, activity)
                // Without params, the fallback asks for any content type.
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                activity.startActivityForResult(intent, REQUEST_CODE)
                // True tells the WebView that this code will answer the callback.
                return true
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val callback = pending ?: return
        // Cleared before the answer, so a second result cannot deliver to the same callback.
        pending = null
        // parseResult gives null for a cancelled pick, so the page gets no files.
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        listener?.onHideFileChooser(callback, activity)
    }

    /** The system picker needs no permission, so there is nothing to resume here. */
    @Suppress("UNUSED_PARAMETER")
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    private companion object {
        const val REQUEST_CODE = 0x6655
    }
}
