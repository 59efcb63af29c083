/*
 * Shows a document in a WebView whose title and URL come from WebPreviewViewModel once the type
 * and typeId extras are handed to it, and lets the user save or share it through JavaScript
 * functions the page defines. Both buttons first call getFileKey() and pass the key to forceSave;
 * a saveResult of 1 shows a toast, while 2 starts the share chain. In that chain, getDownloadUrl()
 * fills downloadUrlData after three seconds, and its observer reads getShowName(), downloads the
 * file and shares it once storage permission is granted. File chooser and permission results are
 * forwarded to FileUploader, and closing the screen toggles AppEvents.refreshFileList.
 */
package cn.ixmezo.office.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.shareFile
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.DownloadUrlData
import cn.ixmezo.office.databinding.ActivityWebPreviewBinding
import cn.ixmezo.office.ui.model.WebPreviewViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.just.agentweb.WebViewClient
import com.ryan.github.view.config.FastCacheMode

import event.AppEvents

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt

import upload.FileUploader

/**
 * 文件在线预览页面
 */
class WebPreviewActivity :
    BaseAppActivity<WebPreviewViewModel, ActivityWebPreviewBinding>() {

    /**
     * Built on first access, which is the attach call in initView; the later activity and
     * permission results reach this same instance.
     */
    private val fileUploader: FileUploader by lazy {
        FileUploader()
    }
    /**
     * One client per activity instance, installed on the WebView before the first loadUrl.
     */
    private val webViewClient = AgentWebClient()

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        // Uses dark status bar text and moves titleBar below the status bar so the two do not
        // overlap.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBarMarginTop(mBind.titleBar)
            init()
        }


        intent?.let {
            mViewModel.run {

                // Both extras must be present, because the !! throws if either is missing; launch
                // always puts both, even when typeId is empty.
                setTypeAndId(
                    it.getStringExtra("type")!!, it.getStringExtra("typeId")!!
                )


                mBind.run {

                    titleBar.run {
                        setTitle(mViewModel.createTitle)

                        setOnTitleBarListener(object : OnTitleBarListener {
                            override fun onLeftClick(titleBar: TitleBar?) {
                                finish()
                            }

                        })
                    }

                    webView.run {

                        setCacheMode(FastCacheMode.FORCE)
                        this.settings.run {

                            // The configured user agent replaces the WebView default only when
                            // configData and its userAgent are both non-null.
                            DataRepository.configData?.userAgent?.let {
                                userAgentString = it
                            }
                            javaScriptEnabled = true//支持js
                            blockNetworkImage = false//支持网络图片
                            saveFormData = false//不保存表单数据
                            builtInZoomControls = true//设置支持缩放
                            allowFileAccess = true//允许访问文件
                            loadWithOverviewMode = true//以概览模式加载页面
                            setGeolocationEnabled(false)//是否允许js获取位置信息
                            displayZoomControls = true//是否显示放大缩小按钮
                            setAllowUniversalAccessFromFileURLs(false)//不允许文件URL中的js访问任意来源
                            setAllowFileAccessFromFileURLs(false)//不允许文件URL中的js访问其他文件
                            setSupportZoom(true)//是否支持缩放
                            setSupportMultipleWindows(true)//支持多窗口
                            setRenderPriority(WebSettings.RenderPriority.HIGH)//设置 渲染优先级
                            setPluginState(WebSettings.PluginState.ON)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //HTTPS http混合处理
                            }
                            // These repeat earlier settings and, being later, decide the outcome:
                            // pinch zoom stays on, while displayZoomControls ends up false so the
                            // on-screen zoom buttons are hidden.
                            setSupportZoom(true)
                            builtInZoomControls = true //设置是否支持缩放,放大缩小
                            useWideViewPort = true
                            displayZoomControls = false //隐藏默认的自带放大缩小控制

                        }
                        // Set before loadUrl so the very first navigation already goes through
                        // AgentWebClient.
                        webViewClient = this@WebPreviewActivity.webViewClient
                        fileUploader.attach(this, this@WebPreviewActivity, FileChooserCallback())
                        loadUrl(mViewModel.url)
                    }
                }
            }
        }
    }



    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // One listener serves both buttons; it is the tapped view, and because the JavaScript
            // callback names its parameter value, it still refers to that view inside and tells
            // save from share.
            setOnclickNoRepeat(mBind.btnSave, mBind.btnShare) {
                //获取文件key
                mBind.webView.evaluateJavascript("javascript:getFileKey()") { value ->
                    if (value == null || value == "null") {
                        // evaluateJavascript hands back the result JSON-encoded, so a key the page
                        // returns as null arrives as the text null.
                        ToastUtils.showShort("保存失败")
                        return@evaluateJavascript
                    }
                    // value is passed exactly as received, so a string key still carries its
                    // surrounding quotes; the mode is 1 for btnSave and 2 for btnShare.
                    mViewModel.forceSave(value, if (it == btnSave) 1 else 2)
                }
            }
        }
    }

    /**
     * Every result is passed on after the base handling, whatever its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fileUploader.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded with every request code as well, after the base class has seen it.
        fileUploader.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initObserver() {
        super.initObserver()

        mViewModel.run {

            // 1 only shows a toast and 2 begins sharing; any other value is ignored.
            saveResult.observe(this@WebPreviewActivity) {
                when (it) {
                    1 -> {
                        ToastUtils.showShort("保存成功")
                    }
                    2 -> {//分享文件
                        try {

                            this@WebPreviewActivity.showLoadingExt("分享中...")

                            lifecycleScope.launch {
                                // Waits three seconds before asking the page for the download URL;
                                // lifecycleScope cancels the wait if the activity is destroyed
                                // first.
                                delay(3000)
                                mBind.webView.evaluateJavascript("javascript:getDownloadUrl()") {
                                    // Strips every double quote from the JSON-encoded result, so
                                    // "report" becomes report; postValue then delivers it to the
                                    // downloadUrlData observer on the main thread.
                                    downloadUrlData.postValue(DownloadUrlData(it.replace("\"", "")))
                                }

                            }
                        } catch (e: Exception) {

                            ToastUtils.showShort("分享文件错误")
                            // The loading stays up through the wait and the download, which close it.
                            this@WebPreviewActivity.dismissLoadingExt()
                        }
                    }
                }


            }

            // Runs once for each posted DownloadUrlData, so every share that gets this far starts
            // one download, named by the page's getShowName() result with its quotes stripped.
            downloadUrlData.observe(this@WebPreviewActivity) { url ->

                mBind.webView.evaluateJavascript("javascript:getShowName()") {

                    // The second lambda gets the downloaded file and the third gets an error whose
                    // message is shown. Both close the loading first.
                    mViewModel.downLoad(url.downloadUrl, it.replace("\"", ""), {
                        // The first lambda only opens this loading when the download starts.
                        this@WebPreviewActivity.showLoadingExt("文件下载中...")
                    }, {
                        this@WebPreviewActivity.dismissLoadingExt()
                        // Permission is requested through whichever activity is on top at that
                        // moment. The file is shared only from onGranted, and nothing here handles
                        // a denial.
                        XXPermissions.with(ActivityUtils.getTopActivity())
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>?, all: Boolean
                                ) {

                                    // it here is the downloaded file from the enclosing success
                                    // lambda, because onGranted names its own parameters.
                                    shareFile(this@WebPreviewActivity, it)
                                }
                            })


                    }, {
                        this@WebPreviewActivity.dismissLoadingExt()
                        ToastUtils.showShort("文件下载失败，错误码：${it.message}")

                    })


                }

            }

        }
    }

    /**
     * Opening a file chooser only logs the callback it receives, and hiding it does nothing.
     */
    class FileChooserCallback : FileUploader.FileChooserListener {
        override fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            callingActivity: Activity?,
        ) {
            LogUtils.d(filePathCallback)
        }

        override fun onHideFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?, callingActivity: Activity?,
        ) {

        }
    }

    /**
     * Every override hands off to the base client except onReceivedSslError.
     */
    class AgentWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?,
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(
            view: WebView?, handler: SslErrorHandler?, error: SslError?,
        ) {
            // Any certificate error cancels that load instead of proceeding, so the page does not
            // display.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView?, url: String?,
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {

            super.onPageFinished(view, url)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEvents.let {
            // Each close flips refreshFileList so its observers see a change. If it has never been
            // set, false is posted.
            it.refreshFileList.postValue(
                if (it.refreshFileList.value != null) !it.refreshFileList.value!! else false
            )
        }


    }

    companion object {
        /**
         * Uses whatever activity is currently on top as the launching context.
         */
        fun start(type: String, typeId: String) {
            launch(ActivityUtils.getTopActivity(), type, typeId)
        }


        fun launch(
            activity: Activity,
            type: String,
            typeId: String,
        ) {

            // An empty typeId opens the screen only if checkVipAccess(true, true) returns true.
            // For example, a typeId of "" is gated while "42" opens directly, and both branches
            // build the same intent.
            if (typeId.isEmpty()) {
                if (checkVipAccess(true, true))
                    ActivityUtils.startActivity(
                        Intent(
                            activity, WebPreviewActivity::class.java
                        ).apply {
                            putExtra("type", type)
                            putExtra("typeId", typeId)
                        })
            } else {
                ActivityUtils.startActivity(
                    Intent(
                        activity, WebPreviewActivity::class.java
                    ).apply {
                        putExtra("type", type)
                        putExtra("typeId", typeId)
                    })
            }
        }

    }
}
