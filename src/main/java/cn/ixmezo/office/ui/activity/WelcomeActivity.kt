/*
 * Runs the three-page introduction that is shown before the main content. A banner view displays
 * the guide images, and a page-change callback keeps the title image and caption in step with the
 * visible page. The Next button moves forward one page at a time. On the last page it leaves
 * through goToMainOrVip, which picks MainActivity or SplashVipActivity from the stored config and
 * then finishes this screen. The three lists are read by the same page index, so they must keep
 * the same length and order.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.databinding.ActivityWelcomeBinding
import cn.ixmezo.office.ui.adapter.WelcomeBannerAdapter
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.ext.clickNoRepeat

/**
 * 引导页 Activity，包含3个引导页面
 */
class WelcomeActivity : BaseAppActivity<CommonViewModel, ActivityWelcomeBinding>() {

    /**
     * 页面数据列表 - 引导图片
     */
    private val bannerImages = listOf(
        R.mipmap.splash_banner_1,
        R.mipmap.splash_banner_2,
        R.mipmap.splash_banner_3
    )

    /**
     * Title images shown above the caption, picked by the selected page index.
     */
    private val bannerTitleImages = listOf(
        R.mipmap.splash_banner_title_1,
        R.mipmap.splash_banner_title_2,
        R.mipmap.splash_banner_title_3
    )

    /**
     * 页面描述列表
     */
    private val bannerTexts = listOf(
        "轻巧简洁，自由编辑",
        "效率工具，办公神器",
        "办公常用，一应俱全"
    )

    /**
     * ViewPager适配器
     */
    private val mAdapter by lazy { WelcomeBannerAdapter() }

    /**
     * Returning false keeps the toolbar off this full-screen guide.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.HEX_FFFFFF)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        mBind.apply {
            // 配置 ViewPager2
            bannerView.apply {
                // 设置适配器
                setAdapter(mAdapter)
                // 绑定生命周期
                setLifecycleRegistry(lifecycle)
                setCanLoop(false)
                setIndicatorVisibility(View.GONE)
                setAutoPlay(false)
                // 注册页面变化监听
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // 更新标题图片
                        ivTitle.setImageResource(bannerTitleImages[position])
                        // 更新描述文字
                        tvContent.text = bannerTexts[position]
                    }
                })
            }
            // 设置数据
            bannerView.create(bannerImages)
            // Sets the first caption directly, so the text is present before any page-change
            // callback has run.
            tvContent.text = bannerTexts[0]

            // 下一步按钮点击事件
            btnNext.clickNoRepeat {
                // Index 2 is the last of the three pages. On pages 0 and 1 a tap moves one page
                // on, and on page 2 it leaves the guide.
                if (bannerView.currentItem < 2) {
                    bannerView.currentItem = (bannerView.currentItem + 1)
                } else {
                    launchNext()
                }
            }
        }
    }

    /**
     * 离开引导页，跳转到下一页面
     */
    private fun launchNext() {
        goToMainOrVip()
    }

    /**
     * 根据配置跳转到主页或VIP页
     */
    private fun goToMainOrVip() {
        // configData must already be loaded, because the !! throws if it is null. finish() runs
        // after either start call, so this guide screen is closed whichever target opens.
        if (DataRepository.configData!!.isVip()) {
            // 跳转到主页
            MainActivity.start(this)
        } else {
            // 跳转到VIP页
            SplashVipActivity.start()
        }
        finish()
    }

    companion object {

        /**
         * 启动引导页Activity
         */
        fun start() {
            // The context comes from ActivityUtils.getTopActivity(), so callers of start() pass none.
            Intent(ActivityUtils.getTopActivity(), WelcomeActivity::class.java).apply {
                ActivityUtils.startActivity(this)
            }
        }
    }

}
