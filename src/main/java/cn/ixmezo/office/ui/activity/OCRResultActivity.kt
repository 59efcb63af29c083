/*
 * Shows the result of text recognition. A JSON string passed in the "data" extra is parsed with
 * Gson into DiscernWordsData. Each entry of its content map that has both a key and a value
 * becomes one list row. Building the adapter also fills resultText, so the copy and share buttons
 * only get text once initView has assigned mAdapter. Tapping a row's value copies that value
 * alone, while the buttons copy or share all recognized text.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.data.response.DiscernWordsData
import cn.ixmezo.office.data.response.OcrChildData
import cn.ixmezo.office.databinding.ActivityOcrResultBinding
import cn.ixmezo.office.ui.adapter.OCRResultAdapter
import cn.ixmezo.office.ui.model.CommonViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

import com.blankj.utilcode.util.ClipboardUtils.copyText
import com.blankj.utilcode.util.IntentUtils.getShareTextIntent

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.vertical

class OCRResultActivity : BaseAppActivity<CommonViewModel, ActivityOcrResultBinding>() {

    companion object {

        /**
         * Starts the screen from the current top activity. data must be JSON that Gson can map to
         * DiscernWordsData, because it is parsed lazily under the "data" key.
         */
        fun actionStart(data: String) {
            val intent = Intent(ActivityUtils.getTopActivity(), OCRResultActivity::class.java).apply {
                putExtra("data", data)
            }
            ActivityUtils.startActivity(intent)
        }

    }

    /**
     * 传进来的原始数据
     */
    private val mData: DiscernWordsData by lazy {
        val data = intent.getStringExtra("data")
        Gson().fromJson(data, DiscernWordsData::class.java)
    }

    /**
     * 识别文字之后的文本
     */
    private var resultText: StringBuilder? = null

    /**
     * Building the adapter has a side effect: resultText is created here, so it stays null until
     * mAdapter is first read. For example, a content entry "No.:" to "123" gives the row ("No.:",
     * "123") and the text line "No.:123" followed by a newline.
     */
    private val mAdapter by lazy {
        val dataList = mutableListOf<OcrChildData>()
        resultText = StringBuilder()
        // Entries with a null key or value are skipped in both places, so list rows and text lines
        // stay one-to-one.
        mData.content.entries.forEach { (key, value) ->
            if (key != null && value != null) {
                dataList.add(OcrChildData(key, value))
                resultText!!.append(key).append(value).append("\n")
            }
        }
        OCRResultAdapter().apply {
            // The item-child click listener below only fires for views registered here, so only
            // taps on tv_value copy text.
            addChildClickViewIds(R.id.tv_value)
            setList(dataList)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_value) {
                    // The cast holds because the list was filled only with OcrChildData.
                    val item = adapter.data[position] as OcrChildData
                    copyText(item.value)
                    ToastUtils.showShort("已复制文本到剪贴板！")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("发票助手")
        // Assigning mAdapter here runs its lazy block, which builds the rows and resultText before
        // any button can be tapped.
        mBind.rlvList.run {
            adapter = mAdapter
            vertical()
            divider {
                setDivider(1, true)
                setColor("#F3F3F3")
            }
        }
        mBind.run {
            // One listener serves both buttons and tells them apart by comparing the clicked view.
            setOnclickNoRepeat(btnCopy, btnShare) {
                when (it) {
                    btnCopy -> {
                        if (resultText != null) {
                            copyText(resultText.toString())
                            ToastUtils.showShort("已复制文本到剪贴板！")
                        }
                    }
                    btnShare -> {
                        ActivityUtils.startActivity(getShareTextIntent(resultText.toString()))
                    }
                }
            }
        }
    }
}
