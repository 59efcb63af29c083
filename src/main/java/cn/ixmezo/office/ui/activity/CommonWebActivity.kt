package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityCommonWebBinding
import cn.ixmezo.office.ui.model.CommonViewModel

class CommonWebActivity : BaseAppActivity<CommonViewModel, ActivityCommonWebBinding>() {
    companion object {
        fun start(title: String, url: String) {
            val intent = Intent(com.blankj.utilcode.util.a.P(), CommonWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            com.blankj.utilcode.util.a.startActivity(intent)
        }
    }

    /**
     * Both extras are optional. A missing title leaves the bar untouched, and a missing url loads
     * nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let {
            titleBar.Y(it)
        }
        intent.getStringExtra("url")?.let {
            binding.wv.loadUrl(it)
        }
    }
}
