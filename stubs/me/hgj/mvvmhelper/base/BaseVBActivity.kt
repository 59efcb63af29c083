// Stand-in for MvvmHelper's BaseVBActivity (library not served): inflates the ViewBinding and
// creates the ViewModel named by the subclass's type arguments, puts the title bar view on top,
// and shows the loading dialog and request errors that the ViewModel posts.
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.getVmClazz
import me.hgj.mvvmhelper.ext.inflateBinding
import me.hgj.mvvmhelper.ext.showLoadingExt
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingType

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mBind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /** Whether getTitleBarView() is put above the content. */
    open fun showToolBar(): Boolean = true

    open fun getTitleBarView(): View? = null

    /** A request of mViewModel failed; shows its message by default. */
    open fun onRequestError(loadStatus: LoadStatusEntity) {
        Toast.makeText(this, loadStatus.errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = inflateBinding(this, layoutInflater, null)
        val titleBarView = if (showToolBar()) getTitleBarView() else null
        if (titleBarView == null) {
            setContentView(mBind.root)
        } else {
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(mBind.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            })
        }
        mViewModel = ViewModelProvider(this)[getVmClazz<Class<VM>>(this)]
        mViewModel.loadingChange.loading.observe(this) {
            if (it.loadingType == LoadingType.LOADING_DIALOG) {
                if (it.isShow) showLoadingExt(it.loadingMessage, it.coroutineScope) else dismissLoadingExt()
            }
        }
        mViewModel.loadingChange.showError.observe(this) { onRequestError(it) }
        initView(savedInstanceState)
        initObserver()
        onBindViewClick()
    }

    override fun onDestroy() {
        dismissLoadingExt()
        super.onDestroy()
    }
}
