package com.daldero.module.user.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import me.hgj.mvvmhelper.net.LoadingType
import com.blankj.utilcode.util.ToastUtils
import me.hgj.mvvmhelper.ext.getVmClazz
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.showLoadingExt

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // setUpViews runs before mViewModel is assigned, so it must not read mViewModel; the
        // lateinit would throw UninitializedPropertyAccessException.
        setUpViews(savedInstanceState)
        mViewModel = createViewModel()
        observeLoadingChanges(mViewModel)
    }

    abstract fun setUpViews(savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    /**
     * 初始化 ViewModel
     * @return VM ViewModel 实例
     */
    private fun createViewModel(): VM {
        // Unchecked cast. ViewModelProvider(this) scopes the view model to this activity, so it
        // survives configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this) as Class<VM>)
    }

    open fun onInitData() {}

    /**
     * 处理 ViewModel 中 LoadingChange 状态
     * @param viewModel VM ViewModel 实例 */
    fun observeLoadingChanges(viewModel: BaseViewModel) {
        val loadingChange: BaseViewModel.UiLoadingChange = viewModel.loadingChange

        // 处理加载状态
        loadingChange.loading.observe(this) { settingLoadingEntity: LoadingDialogEntity ->
            handleLoadingChange(this, settingLoadingEntity)
        }

        loadingChange.showEmpty.observe(this) { loadStatusEntity: LoadStatusEntity? ->
            onLoadEmpty(loadStatusEntity)
        }

        // 处理加载失败状态
        loadingChange.showError.observe(this) { loadStatusEntity: LoadStatusEntity ->
            handleLoadStatus(this, loadStatusEntity)
        }

        loadingChange.showSuccess.observe(this) { isDismiss: Boolean? ->
            onDismissDialog(isDismiss)
        }

    }

    private fun handleLoadingChange(
        activity: BaseActivity<*>,
        settingLoadingEntity: LoadingDialogEntity
    ) {
        // Only LOADING_DIALOG shows or hides the dialog here. Every other type is ignored.
        when (settingLoadingEntity.loadingType) {
            LoadingType.LOADING_DIALOG -> {
                if (settingLoadingEntity.isShow) {
                    activity.showLoading(settingLoadingEntity)
                } else {
                    activity.dismissLoading(settingLoadingEntity)
                }
            }
        }
    }

    private fun onLoadEmpty(loadStatusEntity: LoadStatusEntity?) {
    }

    private fun handleLoadStatus(
        activity: BaseActivity<*>,
        loadStatusEntity: LoadStatusEntity
    ) {
        // Load failures go through the open showLoadError, so subclasses can replace the default
        // message.
        activity.showLoadError(loadStatusEntity)
    }

    private fun onDismissDialog(isDismiss: Boolean?) {
    }

    /**
     * 显示错误信息
     * 可根据实际情况重写这方法
     */
    open fun showLoadError(loadStatus: LoadStatusEntity) {
        ToastUtils.showShort(loadStatus.errorMessage)
    }

    /**
     * Displays a loading dialog with a specified message.
     *
     * @param setting The entity containing the loading message.
     */
    fun showLoading(setting: LoadingDialogEntity) {
        // 显示加载对话框
        showLoadingExt(setting.loadingMessage, setting.coroutineScope)
    }

    /**
     * Dismisses the loading dialog.
     *
     * @param setting The entity containing settings for the loading dialog.
     */
    fun dismissLoading(setting: LoadingDialogEntity) {
        // 关闭加载对话框
        dismissLoadingExt()
    }

    override fun finish() {
        // The loading dialog is closed before finishing so it does not stay open after the
        // activity is gone.
        dismissLoadingExt()
        super.finish()
    }
}
