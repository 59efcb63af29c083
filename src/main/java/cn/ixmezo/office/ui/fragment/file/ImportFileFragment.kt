/*
 * Lists document files found on the device, filtered by suffix according to the "type" argument,
 * and passes the chosen file on through an event bus. initView attaches the adapter and starts a
 * background scan that fills the list when it finishes. A tap must first pass a VIP check. Type 0
 * posts the file straight to AppEvents.uploadFile. Types 1 to 3 first show a rename dialog, then
 * check the suffix and post to a named LiveEventBus channel. Each successful post finishes the top
 * activity.
 */
package cn.ixmezo.office.ui.fragment.file

import android.text.TextUtils
import android.view.View
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.databinding.FragmentImportBinding
import cn.ixmezo.office.ui.adapter.ImportFileListAdapter
import cn.ixmezo.office.ui.dialog.ReNameDialog
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zp.z_file.async.ZFileStipulateAsync
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.util.ZFileHelp
import event.AppEvents
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.showLoadingExt
import me.hgj.mvvmhelper.ext.vertical
import android.os.Bundle

class ImportFileFragment : BaseAppFragment<CommonViewModel, FragmentImportBinding>() {
    /**
     * Read once from the arguments. A missing bundle or key gives 0, the direct upload path.
     */
    private val fileType: Int by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    private val fileAdapter: ImportFileListAdapter by lazy {
        ImportFileListAdapter().apply {
            setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                if (checkVipAccess(true, true)){
                    val fileBean = fileAdapter.data[position]
                    // The top activity at tap time hosts the rename dialog, and the top activity
                    // is what gets finished after a post.
                    val context = ActivityUtils.getTopActivity()
                    if (fileType == 0) {
                        AppEvents.uploadFile.postValue(fileBean)
                        ActivityUtils.getTopActivity().finish()
                    } else {
                        val dialog = ReNameDialog(context, object : ReNameDialog.OnRenameListener {
                            override fun onRename(name: String) {
                                // A blank name keeps the original. The name is written into the
                                // bean before the suffix check, so a rejected file still keeps the
                                // new name in the adapter's data.
                                if (!TextUtils.isEmpty(name)) {
                                    fileBean.fileName = name
                                }
                                // A fileType outside 1 to 3 matches no branch, so renaming posts
                                // nothing and the screen stays open.
                                when (fileType) {
                                    1 -> {
                                        // 文件转PDF
                                        val suffix = ZFileHelp.getFileTypeBySuffix(fileAdapter.data[position].filePath)
                                        // Maps doc, xls and ppt suffixes and their x variants to a
                                        // nonzero code. Only a result of 0 matters here: a pdf
                                        // suffix gives 0 and leads to the error toast.
                                        val code = when (suffix) {
                                            "doc", "docx" -> {
                                                4
                                            }

                                            "xls", "xlsx" -> {
                                                5
                                            }

                                            "ppt", "pptx" -> {
                                                6
                                            }

                                            else -> {
                                                0
                                            }
                                        }
                                        if (code == 0) {
                                            ToastUtils.showShort("选择的文件格式错误，请重新选择后尝试！")
                                        } else {
                                            LiveEventBus.get<ZFileBean>("file_to_pdf").post(fileBean)
                                            ActivityUtils.getTopActivity().finish()
                                        }
                                    }

                                    2 -> {
                                        // PDF转Word
                                        val suffix =
                                            ZFileHelp.getFileTypeBySuffix(fileAdapter.data[position].filePath)
                                        // Only a pdf suffix is accepted for this channel. Anything
                                        // else leaves the screen open and shows the toast.
                                        if (suffix != "pdf") {
                                            ToastUtils.showShort("选择的文件格式错误，请重新选择后尝试！")
                                        } else {
                                            LiveEventBus.get<ZFileBean>("pdf_to_word").post(fileBean)
                                            ActivityUtils.getTopActivity().finish()
                                        }
                                    }

                                    3 -> {
                                        // 文件转图片
                                        LiveEventBus.get<ZFileBean>("file_to_image").post(fileBean)
                                        ActivityUtils.getTopActivity().finish()
                                    }
                                }
                            }
                        })
                        dialog.showPopup(context)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvList.vertical()
        mBind.rvList.adapter = fileAdapter
        scanFiles()
    }

    private fun scanFiles() {
        // Skipped when the fragment has no context. Otherwise the loading view stays up until the
        // async scan calls back, and that callback also replaces the whole list.
        context?.let {
            showLoadingExt("扫描中...")
            ZFileStipulateAsync(it) { result ->
                dismissLoadingExt()
                fileAdapter.setList(result)
            }.start(getFileSuffixes())
        }
    }

    private fun getFileSuffixes(): Array<String> {
        // Types 0 and 3 and any unknown value scan all seven suffixes. Type 1 leaves out pdf, and
        // type 2 scans pdf only, matching the checks made on tap.
        return when (fileType) {
            0 -> arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")

            1 -> arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx")

            2 -> {
                arrayOf("pdf")
            }

            3 -> {
                arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")
            }

            else -> {
                arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")
            }
        }
    }
}
