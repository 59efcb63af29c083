/*
 * Runs the launch screen. It gets the user's consent on first launch, starts the ad and login
 * components, imports a shared or opened file, asks for the app config, and then moves to the
 * welcome or main screen. The flow is driven by events: the oaid from the login component triggers
 * handleIntent, which imports any file and calls getAppConfig. splashFinished then either requests
 * a splash ad or moves on, and an ad close, an ad failure or an ad request error calls
 * navigateToNext. loadConfigOnResume defers the config request to onResume when storage access is
 * missing, and the view model's firstLaunch flag suppresses the ad after an import.
 */
package cn.ixmezo.office.ui.activity

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import java.io.File

import buildinfo.BuildConfig

import cn.ixmezo.office.App
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkStorageAccess
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.databinding.ActivitySplashBinding
import cn.ixmezo.office.ui.dialog.UserAgreementPopupDialog
import cn.ixmezo.office.ui.model.SplashViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.zp.z_file.content.ZFileBean
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.api.LoginManagerHolder

import event.AppEvents

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils

import app.download.AppFileManager
import com.blankj.utilcode.util.UriUtils

import params.CommonParams

import me.hgj.mvvmhelper.net.LoadStatusEntity

class SplashActivity : BaseAppActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true).init()
        // Cleared at start so onResume does not request the config on its own; importFile sets it
        // again only when storage access is missing.
        mViewModel.loadConfigOnResume = false
        // On first launch nothing is started until the user accepts the agreement, and declining
        // closes every activity.
        if (DataRepository.isFirstLaunch) {
            UserAgreementPopupDialog(this,
                    object : UserAgreementPopupDialog.OnAgreementListener {
                        override fun onConfirm() {
                            // Ads and login start as in the else branch, but only after app
                            // initialization and the channel parameter.
                            App.instance.initialize()
                            CommonParams.put(
                                "channel", DataRepository.getChannel()
                            )
                            initAds()
                            LoginManagerHolder.instance.init()
                            "Privacy_agree".reportMobEvent()
                        }

                        override fun onCancel() {
                            ActivityUtils.finishAllActivities()
                        }

                    }).showPopup(this, false)
        } else {
            initAds()
            LoginManagerHolder.instance.init()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        // Only a failed ad request moves on, so the splash is not left waiting for an ad; other
        // errors get only the base handling.
        when (loadStatus.requestCode) {
            "api/ad/view" -> {
                navigateToNext()
            }

            else -> {}
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The oaid is stored in CommonParams and DataRepository before handleIntent runs, and each
        // emission runs handleIntent again.
        LoginLiveData.instance.oaidLiveData.observe(this) {
            CommonParams.put(
                "oaid", it
            )
            DataRepository.oaid = it
            handleIntent()
        }
        mViewModel.splashFinished.observe(this) {
            val configData = DataRepository.configData
            // The config must be loaded by now, since a null here throws. A file import clears
            // firstLaunch, so that launch skips the splash ad.
            if (configData!!.showSplashAd && mViewModel.firstLaunch) {
                mViewModel.getAdView()
            } else {
                navigateToNext()
            }
        }
        mViewModel.adList.observe(this) {
            // A new holder is made for each ad list, and both the close and fail callbacks lead to
            // navigateToNext.
            val adManagerHolder = AdManagerHolder()
            adManagerHolder.loadAdAndShow(
                it,
                mBind.adContainer,
                object : AdCallbacks() {
                    override fun onAdShow(adLogid: Int) {
                    }


                    override fun onClose() {
                        super.onClose()
                        navigateToNext()
                    }

                    override fun onFail(adLogid: Int, msg: String, code: Int) {
                        super.onFail(adLogid, msg, code)
                        navigateToNext()
                    }
                },
            )
        }
    }

    private fun navigateToNext() {
        // Closing and failing can both report the ad; only the first one moves on.
        if (isFinishing) return
        // isFirstLaunch is cleared only here, on leaving, so a launch that ends before this point
        // shows the agreement again next time.
        if (DataRepository.isFirstLaunch) {
            DataRepository.isFirstLaunch = false
            val configData = DataRepository.configData
            if (configData!!.showWelcome) {
                WelcomeActivity.start()
            } else {
                MainActivity.start(this)
            }
        } else {
            MainActivity.start(this)
        }
        // After finishing, isFinishing is true, which stops a second call from starting another
        // screen.
        finish()
    }

    private fun initAds() {
        // App ids come from configData when it is present; with no config the GDT id is an empty
        // string.
        val adManagerHolder = AdManagerHolder.Builder()
            .setApplication(application)
            .setGDTAppid(DataRepository.configData?.gdtAppId ?: "")
            .setTtAppid(
                DataRepository.configData?.ttAppId ?: "YOUR_TT_APP_ID"
            )
            .setKsAppid("")
            .setIsDebug(BuildConfig.DEBUG)
            .setShowDownload(true)
            .build()
        adManagerHolder.initSDK()
    }

    /**
     * 导入文件处理 单个文件分享接收
     */
    private fun handleIntent() {
        // equals with ignoreCase compares case-insensitively and gives false for a null action,
        // which falls through to the last branch.
        if (intent.action.equals(
                Intent.ACTION_SEND, true
            )
        ) {
            val uri: Uri? = intent.getParcelableExtra(
                Intent.EXTRA_STREAM)
            uri?.run { importFile(uri) }
        } else if (intent.action.equals(Intent.ACTION_VIEW, true)
            && intent.data != null && intent.type != null
        ) {
            // VIEW is handled only with both data and a MIME type, since importFile derives the
            // extension from intent.type.
            val uri: Uri = intent.data!!
            importFile(uri)
        } else {
            // With no file to import, the config is requested directly.
            mViewModel.getAppConfig()
        }
    }

    // 处理导入文件
    private fun importFile(uri: Uri) {

        // Without storage access nothing is imported, and the config request waits for onResume.
        if (checkStorageAccess()) {
            // Turns off the splash ad for this launch.
            mViewModel.firstLaunch = false
            // A content URI is named by its provider's display name (UriUtils names its copy by the time).
            val sharedName = if (uri.scheme != ContentResolver.SCHEME_CONTENT) null else contentResolver
                .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
            // Example: the provider name "report.docx" gives cacheDir/report.docx; this path only
            // carries the name, and nothing is written to it in this method.
            val fileName = sharedName?.let { File(cacheDir, it).path } ?: UriUtils.uri2File(uri)?.path
            // Each failure branch still calls getAppConfig so startup goes on, and return leaves
            // importFile from inside apply.
            fileName ?: apply {
                mViewModel.getAppConfig()
                ToastUtils.showShort("文件导入失败！请给予SD卡读写权限！")
                return
            }
            // The extension comes from the MIME type and becomes the save name only when no usable
            // file name is found.
            val fileSuffix = AppFileManager.getFileExtension(intent.type!!)
            val oldFileName: String? = FileUtils.getFileName(fileName)
                ?.let { File(it).name }
                ?.takeUnless { it == "." || it == ".." }
            val saveName = if (TextUtils.isEmpty(oldFileName)) fileSuffix else oldFileName
            saveName ?: apply {
                mViewModel.getAppConfig()
                ToastUtils.showShort("不支持当前格式！")
                return
            }
            val filePath = AppFileManager.getFilePath(saveName)
            // If report.docx already exists, the copy is saved as (1)report.docx.
            val savePath = if (FileUtils.isFileExists(filePath)) AppFileManager.getFilePath("(1)$saveName") else filePath
            val inputStream = contentResolver.openInputStream(uri)
            // On success the saved path is posted to AppEvents.uploadFile before the config is
            // requested.
            if (FileIOUtils.writeFileFromIS(savePath, inputStream)) {
                ToastUtils.showShort("文件导入成功")
                AppEvents.uploadFile.postValue(
                    ZFileBean(
                        filePath = savePath
                    )
                )
                mViewModel.getAppConfig()
            } else {
                mViewModel.getAppConfig()
                ToastUtils.showShort("文件导入失败！请给予APP读写权限！")
            }

        } else {
            // The import is skipped, and onResume asks for the config once the user returns to
            // this screen.
            mViewModel.loadConfigOnResume = true
        }


    }

    override fun onResume() {
        super.onResume()
        // Runs once after the flag is set, so the config is requested (and the next screen
        // started) only once.
        if (mViewModel.loadConfigOnResume) {
            mViewModel.loadConfigOnResume = false
            mViewModel.getAppConfig()
        }
    }

}
