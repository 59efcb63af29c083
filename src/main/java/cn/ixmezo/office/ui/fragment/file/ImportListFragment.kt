/*
 * Lets the user pick one office or PDF document from device storage, rename it in a dialog, and
 * pass it on through an event chosen by the fragment's "type" argument. initView wires the button
 * that opens the picker and a hint with a question-list link. openAppAllFile configures the picker
 * and, in its result callback, opens ReNameDialog. Once a name is confirmed, getType selects the
 * event the file is posted on, and the top activity is finished.
 */
package cn.ixmezo.office.ui.fragment.file

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.databinding.FragmentListImportBinding
import cn.ixmezo.office.ui.activity.QuestionListActivity
import cn.ixmezo.office.ui.dialog.ReNameDialog
import cn.ixmezo.office.ui.model.CommonViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.getZFileConfig
import com.zp.z_file.dsl.config
import com.zp.z_file.dsl.result
import com.zp.z_file.dsl.zfile
import com.zp.z_file.util.ZFileHelp
import event.AppEvents
import me.hgj.mvvmhelper.ext.clickNoRepeat

class ImportListFragment :
    BaseAppFragment<CommonViewModel, FragmentListImportBinding>() {

    /**
     * Read once, on the first getType call, from the "type" argument; it is 0 when the fragment
     * has no arguments or the key is absent, so such a fragment does a plain import.
     */
    private val typeLazy: Lazy<Int> = lazy {
        this@ImportListFragment.let {
            if (it.arguments != null) it.requireArguments().getInt("type", 0) else 0
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.btnFileList.clickNoRepeat {
            openAppAllFile()
        }
        // The second appended phrase becomes a clickable, underlined link in #535FF2 that opens
        // the question list; create() applies the spans to the text view.
        SpanUtils.with(mBind.tvFileHint)
            .append("系统文件库是您手机系统里的文件路径。例如您在微信里保存的文件可在[Download-Weixin]文件夹中找到。不知道怎么找到文件可点击 ")
            .append("常见问题").setClickSpan(Color.parseColor("#535FF2"),true){
                QuestionListActivity.actionStart()
            }.create()
    }

    private fun openAppAllFile() {
        zfile {
            config {
                getZFileConfig().apply {

                    boxStyle = 2
                    // Only one file can be selected, and the callback reads only index 0 of the
                    // result.
                    maxLength = 1
                    maxSize = 300

                    clickAndAutoSelected = true
                    needTwiceClick = false
                    // The picker shows only these suffixes, so a PDF can still reach type 1 and an
                    // office file can reach type 2, and those branches reject it.
                    fileFilterArray = arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")
                    titleGravity = 1
                    maxLengthStr = "最多选择1个文件"
                    authority = "cn.ixmezo.office.fileProvider"
                }
            }
            result {
                // A null or empty result, or a false checkVipAccess, stops here without opening
                // the dialog.
                this?.let { result ->
                    if (result.size > 0 && checkVipAccess(true,true)) {

                        val activity = ActivityUtils.getTopActivity()
                        ReNameDialog(activity, object : ReNameDialog.OnRenameListener {
                            override fun onRename(name: String) {
                                val zFileBean: ZFileBean = result[0]
                                // An empty name keeps the picked file's own name; otherwise the
                                // bean is renamed in place before it is posted.
                                if (!TextUtils.isEmpty(name)) {
                                    zFileBean.fileName = name
                                }

                                // 0: import the file, 1: office file to PDF, 2: PDF to Word, 3: file to images
                                when (getType()) {
                                    0 -> {
                                        AppEvents.uploadFile.postValue(zFileBean)
                                        ActivityUtils.getTopActivity().finish()
                                    }

                                    1 -> {
                                        // only Word, Excel and PowerPoint files are accepted
                                        val type = when (ZFileHelp.getFileTypeBySuffix(zFileBean.filePath)) {
                                            "doc" -> 4
                                            "ppt" -> 6
                                            "xls" -> 5
                                            "docx" -> 4
                                            "pptx" -> 6
                                            "xlsx" -> 5
                                            else -> 0
                                        }
                                        // For example, report.xlsx maps to 5 and is posted, while
                                        // scan.pdf maps to 0, shows the toast and returns from
                                        // onRename without finishing the top activity.
                                        if (type == 0) {
                                            ToastUtils.showShort("选择的文件格式错误，请重新选择后尝试！")
                                            return
                                        } else {
                                            LiveEventBus.get<ZFileBean>("file_to_pdf").post(zFileBean)
                                            ActivityUtils.getTopActivity().finish()
                                        }
                                    }

                                    2 -> {
                                        // Only a pdf suffix passes; anything else gets the same
                                        // toast and returns without posting or finishing.
                                        if (ZFileHelp.getFileTypeBySuffix(zFileBean.filePath) != "pdf") {
                                            ToastUtils.showShort("选择的文件格式错误，请重新选择后尝试！")
                                            return
                                        } else {
                                            LiveEventBus.get<ZFileBean>("pdf_to_word").post(zFileBean)
                                            ActivityUtils.getTopActivity().finish()
                                        }
                                    }

                                    3 -> {
                                        LiveEventBus.get<ZFileBean>("file_to_image").post(zFileBean)
                                        ActivityUtils.getTopActivity().finish()
                                    }
                                }
                            }

                        }).showPopup(activity)
                    }
                }
            }
        }
    }


    /**
     * A value outside 0 to 3 matches no branch in onRename, which then posts nothing and finishes
     * nothing.
     */
    private fun getType(): Int {
        return typeLazy.value
    }
}
