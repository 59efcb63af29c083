/*
 * Lists the templates of a Topic received as a parcelable extra, in a three-column grid titled
 * with the topic's name. Tapping an item checks VIP access and then asks the view model to open
 * that template by id. When templateResult emits a file, the screen opens a web preview in "open"
 * mode for its file id.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.data.response.Topic
import cn.ixmezo.office.data.response.UpLoadFileData
import cn.ixmezo.office.databinding.ActivityModelHeaderListBinding
import cn.ixmezo.office.ui.adapter.ModelListChildAdapter
import cn.ixmezo.office.ui.model.ChildModelViewModel
import com.blankj.utilcode.util.ActivityUtils
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid

// 分类的模板列表
class ModelHeaderListActivity :
    BaseAppActivity<ChildModelViewModel, ActivityModelHeaderListBinding>() {

    private val topic by lazy {
        // If the "data" extra is missing, the !! throws on first use. The start function always
        // sets it.
        intent.getParcelableExtra<Topic>("data")!!
    }

    private val adapter by lazy {
        ModelListChildAdapter().apply {
            // The click handler looks up the id by position in topic.templateist, which has the
            // same order as this copy. Positions match only while the adapter's list is left
            // unchanged.
            setList(topic.templateist.toList())
            setOnItemClickListener { adapter, _, position ->
                //去预览
                if (checkVipAccess(true, true)) {
                    mViewModel.openTemplateById(topic.templateist.get(position).id)
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle(topic.name)
        mBind.rlList.apply {
            grid(3)
            divider {
                setDivider(8, true)
            }
            adapter = this@ModelHeaderListActivity.adapter
        }
    }


    override fun initObserver() {
        super.initObserver()
        // Tied to this activity's lifecycle, so no manual removal is needed.
        mViewModel.templateResult.observe(this) {
            //获取到了模板文件
            openPreview(it)
        }
    }

    private fun openPreview(it: UpLoadFileData) {
        WebPreviewActivity.start("open", it.fileId)
    }

    companion object ModelHeaderStarter {

        /**
         * Reports the topic event before starting the activity, using the top activity as the
         * context.
         */
        fun start(topic: Topic) {
            "Template_topic".reportMobEvent()
            ActivityUtils.startActivity(
                Intent(
                    ActivityUtils.getTopActivity(),
                    ModelHeaderListActivity::class.java
                ).apply {
                    putExtra("data", topic)
                })
        }
    }
}
