/*
 * Opens a payment page in an AgentWeb view attached to the layout root, loading the URL passed in
 * the "url" extra. Its WebViewClient keeps http and https links inside the web view. It hands
 * every other scheme to the system as an ACTION_VIEW intent, so such links leave the page for
 * whichever app handles them. actionStart uses its activity argument only to build the intent.
 */
package cn.ixmezo.office.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityPayWebViewBinding
import cn.ixmezo.office.ui.model.CommonViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

class PayWebViewActivity : BaseAppActivity<CommonViewModel, ActivityPayWebViewBinding>() {

    companion object {

        fun actionStart(activity: Activity, url: String) {
            val intent = Intent(activity, PayWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
            ActivityUtils.startActivity(intent)
        }

    }

    private val payUrl: String by lazy {
        // The extra is required: if it is absent, the !! throws when initView first reads payUrl.
        intent.getStringExtra("url")!!
    }

    private val webClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) {
                return false
            }
            try {
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                // If startActivity throws, for example when no app handles the scheme, true is
                // still returned, so the web view does not try to load the URL.
                return true
            }
            // Plain http and https URLs get the default handling.
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("支付订单")
        AgentWeb.with(this)
            .setAgentWebParent(mBind.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebViewClient(webClient)
            .createAgentWeb()
            .ready()
            .go(payUrl)
    }

}
