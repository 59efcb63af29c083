package cn.ixmezo.office.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.view.View

import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.base.BaseVBActivity
import me.hgj.mvvmhelper.base.BaseViewModel
import me.jessyan.autosize.AutoSizeCompat

/**
 * Base activity whose TitleBar is built lazily, so it is created only when first requested.
 */
abstract class BaseAppActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {


    private val titleBarLazy = lazy {
        TitleBar(this).apply {
            setOnTitleBarListener(TitleBarCallback(this@BaseAppActivity))

            ImmersionBar.with(this@BaseAppActivity, false).apply {
                statusBarDarkFont(true)
                init()
            }

        }
    }

    val titleBar: TitleBar get() = titleBarLazy.value

    /**
     * When showToolBar() is true the shared TitleBar is returned in place of the view from
     * super.getTitleBarView().
     */
    override fun getTitleBarView(): View? {
        return if (showToolBar()) {
            titleBar
        } else super.getTitleBarView()
    }

    override fun getResources(): Resources {
        // Density is converted only on the main thread; other threads get the resources
        // unconverted. The design size is 375, taken on width because the flag is true.
        if (Looper.myLooper() == Looper.getMainLooper()) AutoSizeCompat.autoConvertDensity(
            super.getResources(), 375f,true
        )
        return super.getResources()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Applies only above API 33 and only for a non-null context; a context with fontScale
        // forced to 1.0 is attached in its place.
        var base = newBase
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && newBase != null) {
            newBase.resources?.let { res ->
                Configuration(res.configuration).apply {
                    fontScale = 1.0f
                    base = newBase.createConfigurationContext(this)
                }
            }
        }
        super.attachBaseContext(base)
    }



}
