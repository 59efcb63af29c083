/*
 * Shows a web page in an embedded AgentWeb view under a title bar. Callers launch it through the
 * companion startActivity, which stores the address as the "url" extra; onCreate reads that extra
 * back and loads it, and the title bar's left button finishes the activity. Each resume restyles
 * the status bar around the title bar.
 */
package com.daldero.module.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.just.agentweb.AgentWeb
import com.daldero.module.user.R
import com.hjq.bar.OnTitleBarListener
import app.login.LoginConfig

class BrowserActivity : AppCompatActivity() {

    private var titleBar: TitleBar? = null

    companion object {
        /**
         * The default activity only supplies the Intent's context; the launch itself goes through
         * ActivityUtils.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            url: String
        ) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        titleBar = findViewById(R.id.title_app_bar)
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })

        val agentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById(R.id.ll_root), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
        agentWeb.go(intent.getStringExtra("url"))
    }

    override fun onResume() {
        // Runs on every resume, so the status bar font is reapplied from
        // LoginConfig.statusBarDarkFont whenever the page returns to the front.
        ImmersionBar.with(this, false)
            .apply {
                titleBar(this@BrowserActivity.titleBar)
                statusBarDarkFont(LoginConfig.statusBarDarkFont)
            }
            .init()
        super.onResume()
    }


}
