// Stand-in for MvvmHelper's BaseVbFragment (library not served): inflates the ViewBinding, creates
// the ViewModel named by the subclass's type arguments, loads data on the first resume, and shows
// the loading dialog and request errors that the ViewModel posts.
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.getVmClazz
import me.hgj.mvvmhelper.ext.inflateBinding
import me.hgj.mvvmhelper.ext.showLoadingExt
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingType

abstract class BaseVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseInitFragment() {

    lateinit var mViewModel: VM

    lateinit var mBind: VB

    private var isFirst = true

    /** The layout comes from the binding. */
    override fun getLayoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /** Runs once, on the first onResume. */
    open fun lazyLoadData() {}

    /** A request of mViewModel failed; shows its message by default. */
    open fun onRequestError(loadStatus: LoadStatusEntity) {
        Toast.makeText(requireContext(), loadStatus.errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = inflateBinding(this, inflater, container)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[getVmClazz<Class<VM>>(this)]
        mViewModel.loadingChange.loading.observe(viewLifecycleOwner) {
            if (it.loadingType == LoadingType.LOADING_DIALOG) {
                if (it.isShow) showLoadingExt(it.loadingMessage, it.coroutineScope) else dismissLoadingExt()
            }
        }
        mViewModel.loadingChange.showError.observe(viewLifecycleOwner) { onRequestError(it) }
        initView(savedInstanceState)
        initObserver()
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }
}
