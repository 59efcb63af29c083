/*
 * Opens a web preview screen for a type and typeId pair passed as intent extras. The view model
 * turns that pair into the page title and the URL to load. The WebView is configured with forced
 * fast caching, JavaScript, file access and zoom before the URL is loaded.
 */
package cn.ixmezo.office.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityTestBinding
import cn.ixmezo.office.ui.model.WebPreviewViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.ryan.github.view.config.FastCacheMode

class TestActivity : BaseAppActivity<WebPreviewViewModel, ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        intent?.run {
            // The non-null assertions require both extras to be present, otherwise a
            // NullPointerException is thrown. The companion's start functions always supply both.
            mViewModel.setTypeAndId(getStringExtra("type")!!, getStringExtra("typeId")!!)
            titleBar.setTitle(mViewModel.createTitle)

            mBind.webView.run {
                // FastCacheMode.FORCE comes from the WebView library in use and sets how it caches
                // loaded resources.
                setCacheMode(FastCacheMode.FORCE)
                getSettings().apply {
                    javaScriptEnabled = true
                    blockNetworkImage = false
                    saveFormData = false
                    builtInZoomControls = true
                    allowFileAccess = true
                    loadWithOverviewMode = true
                    setGeolocationEnabled(false)
                    setDisplayZoomControls(true)
                    setSupportZoom(true)
                    setSupportMultipleWindows(true)
                    setRenderPriority(WebSettings.RenderPriority.HIGH)
                    setPluginState(WebSettings.PluginState.ON)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The mixedContentMode property exists only from Lollipop on, hence the
                        // version check.
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    setSupportZoom(true)//支持缩放
                    setBuiltInZoomControls(true) //设置出现缩放工具
                    setUseWideViewPort(true) //扩大比例的缩放
                    // This call comes after the earlier setDisplayZoomControls(true), so it wins:
                    // pinch zoom stays enabled but the on-screen zoom buttons are hidden.
                    setDisplayZoomControls(false) //不显示缩放按钮
                }
                loadUrl(mViewModel.url)
            }
        }
    }

    companion object {

        /**
         * Convenience form of actionStart that launches from whatever activity is currently on
         * top.
         */
        fun startFromTopActivity(type: String, typeId: String) = actionStart(ActivityUtils.getTopActivity(), type, typeId)

        fun actionStart(activity: Activity, type: String, typeId: String) {
            ActivityUtils.startActivity(Intent(activity, TestActivity::class.java).apply {
                putExtra("type", type)
                putExtra("typeId", typeId)
            })
        }
    }
}
