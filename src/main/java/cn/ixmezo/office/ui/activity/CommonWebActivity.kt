/*
 * Shows a web page on a titled screen; start puts the title and URL in the intent, and initView
 * reads them back. If either extra is missing it is skipped, which leaves the default title or an
 * empty web view.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityCommonWebBinding
import cn.ixmezo.office.ui.model.CommonViewModel

class CommonWebActivity : BaseAppActivity<CommonViewModel, ActivityCommonWebBinding>() {
    companion object {
        fun start(title: String, url: String) {
            val intent = Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), CommonWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let {
            titleBar.setTitle(it)
        }
        intent.getStringExtra("url")?.let {
            mBind.webview.loadUrl(it)
        }
    }
}
