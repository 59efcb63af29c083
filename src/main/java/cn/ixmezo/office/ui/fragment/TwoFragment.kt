/*
 * Shows a two-column grid of tools and sends each tap either to the view model or, for the image
 * tool, to a gallery picker. The picker takes one image and compresses it with Luban through its
 * compress engine. It then hands the result to MediaPickCallback, which opens MaskImageActivity
 * with the compressed path. The adapter is built lazily on first access in initView, so its list
 * and click listener are set up once per fragment instance.
 */
package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.databinding.FragmentTwoBinding
import cn.ixmezo.office.ui.activity.MaskImageActivity
import cn.ixmezo.office.ui.adapter.TwoListAdapter
import cn.ixmezo.office.ui.model.TwoViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import top.zibin.luban.OnNewCompressListener
import constant.ToolConfig
import com.melretia.onlinelibrary.glide.GlideEngine
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import me.hgj.mvvmhelper.ext.grid
import top.zibin.luban.Luban
import java.io.File

class TwoFragment : BaseAppFragment<TwoViewModel, FragmentTwoBinding>() {

    /**
     * Filled from ToolConfig's tool list. Tools with id -1 ignore taps, id 10 opens the image
     * picker, and every other id goes to TwoViewModel.onToolClick.
     */
    private val adapter: TwoListAdapter by lazy {
        TwoListAdapter().apply {
            setList(ToolConfig.Tools.getList())
            setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                val tool = adapter.data[position]
                if (tool.id != -1) {
                    if (tool.id == 10) {
                        selectMedia(tool.id)
                    } else {
                        mViewModel.onToolClick(tool.id)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.grid(2)
        mBind.rvList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so the status bar gets dark icons and the status view is
        // fitted to the bar each time this fragment comes back to the front.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mBind.statusView)
        immersionBar.init()
    }

    /**
     * Reports the event, then opens the gallery for images only with at most one pick. typeID is
     * passed into the callback to decide what happens with the result.
     */
    private fun selectMedia(typeID: Int) {
        "Tool_watermark".reportMobEvent()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.getInstance())
            .setCompressEngine(CompressFileEngine { context, list, call ->
                // 压缩图片
                Luban.with(context)
                    .load(list)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {

                        }

                        // Luban reports each source file separately, and the compressed file's
                        // absolute path is handed back to the picker for that source.
                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        // On a compression error the callback is still answered for this source,
                        // with a null path.
                        override fun onError(source: String?, e: Throwable?) {
                            call?.onCallback(source, null)
                        }
                    }).launch()
            })
            .forResult(MediaPickCallback(typeID))
    }

    class MediaPickCallback(private val typeID: Int) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first item is used, because the picker allows a single selection. An empty
            // list shows the failure toast.
            if (!result.isNullOrEmpty() && result[0] != null) {
                val media = result[0]
                media?.let {
                    when (typeID) {
                        10 -> {
                            // The editor opens only when a compressed path is present; otherwise
                            // the user sees the failure toast.
                            val compressPath = it.compressPath
                            if (!TextUtils.isEmpty(compressPath)) {
                                MaskImageActivity.start(compressPath)
                            } else {
                                ToastUtils.showShort("获取文件失败！")
                            }
                        }

                        // This branch only logs the sandbox path and opens no screen.
                        15 -> {
                            val sandboxPath = it.sandboxPath
                            LogUtils.d(sandboxPath)
                        }
                    }
                }
            } else {
                ToastUtils.showShort("获取文件失败！")
            }
        }

        /**
         * Cancelling the picker is ignored, with no toast or navigation.
         */
        override fun onCancel() {}
    }
}
