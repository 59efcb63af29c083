/*
 * Bottom sheet for editing a text watermark: it fills the text, color, size and alpha controls
 * from an optional WaterMarkData and, on confirm, builds a new WaterMarkData for the callback. The
 * chosen color is held in two places that must stay in step. The select flags on the mDataColor
 * items drive the swatch highlight, and selectedColorIndex is read on confirm. Size and alpha
 * exist only as seek bar progress and are converted to and from data values by paired functions.
 */
package cn.ixmezo.office.ui.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixmezo.office.R
import cn.ixmezo.office.databinding.DialogMaskBottomBinding
import cn.ixmezo.office.ui.adapter.MarkColorAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import model.ColorData
import model.WaterMarkData

class MaskBottomDialog(context: Context,val mMarkDialogEntity: WaterMarkData?,val callback:MaskDialogCallback) : BottomPopupView(context) {
    interface MaskDialogCallback{
        fun onConfirm(data: WaterMarkData)
        fun onCancel()
    }
    /**
     * Built once per dialog, so select flags changed here stay within this instance; black starts
     * selected, matching selectedColorIndex of 0.
     */
    val mDataColor: List<ColorData> by lazy {
        listOf(
            ColorData(R.mipmap.icon_water_mark_black_color,"#000000",true),
            ColorData(R.mipmap.icon_water_mark_white_color,"#FFFFFF"),
            ColorData(R.mipmap.icon_water_mark_red_color,"#F2494B"),
            ColorData(R.mipmap.icon_water_mark_blue_color,"#53A1F9"),
            ColorData(R.mipmap.icon_water_mark_yellow_color,"#F0CA19"),
            ColorData(R.mipmap.icon_water_mark_green_color,"#2ADBBA"),
            ColorData(R.mipmap.icon_water_mark_purple_color,"#996FF7")
        )
    }
    private var selectedColorIndex = 0
    private val adapter by lazy {
        MarkColorAdapter().apply {
            // Clears every flag before setting the clicked one so exactly one swatch is
            // highlighted, then redraws the whole list because two rows may have changed.
            setOnItemClickListener { _, _, index ->
                for (data in mDataColor) {
                    data.select = false
                }
                selectedColorIndex = index
                val colorData: ColorData = mDataColor[index]
                colorData.select = true
                notifyDataSetChanged()
            }
            setList(mDataColor)
        }
    }
    val mBind by lazy {
        DialogMaskBottomBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mask_bottom
    }
    override fun onCreate() {
        super.onCreate()
        initRecycleView()
        mBind.apply {
            barWaterSize.setOnSeekChangeListener(SeekBarTextListener(tvMaskSize))
            barWaterAlpha.setOnSeekChangeListener(SeekBarTextListener(tvMaskAlpha))
            mMarkDialogEntity?.let {
                etMaskText.setText(it.waterStr)
                // Places the cursor after the restored text.
                etMaskText.setSelection(it.waterStr.length)
                setColorIndex(it.colorStr)
                barWaterSize.setProgress(waterSizeToProgress(it.waterSize))
                barWaterAlpha.setProgress(waterAlphaToProgress(it.waterAlpha))
            }
            // Only ivConfirm is registered here; the text is trimmed before it is sent, and the
            // dialog dismisses after the callback returns.
            setOnclickNoRepeat(ivConfirm){
                if (it == ivConfirm){
                    callback.onConfirm(WaterMarkData(mBind.etMaskText.text.toString().trim(),
                        mDataColor[selectedColorIndex].colorStr,
                        readWaterSize(),
                        readWaterAlpha()))
                }
                dismiss()
            }
        }
    }

    // Each seek bar step adds 5 to the text size, starting at 10
    private fun readWaterSize() = 10 + (mBind.barWaterSize.progress * 5)
    /**
     * Inverse of readWaterSize, returned as a Float: a size of 25 gives (25 - 10) / 5 = 3.0, and
     * any size below 10 gives a negative progress.
     */
    private fun waterSizeToProgress(waterSize:Int) = ((waterSize -10f) / 5f)

    // Each seek bar step adds 25.5 to the alpha value
    private fun readWaterAlpha() = (mBind.barWaterAlpha.progress * (255f / 10f)).toInt()
    /**
     * Inverse of readWaterAlpha: an alpha of 255 gives 10.0. Because readWaterAlpha truncates,
     * progress 5 reads as 127, and 127 maps back to about 4.98 rather than 5.
     */
    private fun waterAlphaToProgress(waterAlpha:Int) = (waterAlpha / (255f / 10f))

    /**
     * Marks only the color whose string matches exactly. If none matches, every item is
     * unselected, but selectedColorIndex keeps its previous value, so confirming still uses that
     * color.
     */
    private fun setColorIndex(colorStr:String){
        mDataColor.forEachIndexed { index, item ->
            if (item.colorStr == colorStr){
                selectedColorIndex = index
                item.select = true
            }else{
                item.select = false
            }
        }
    }
    private fun initRecycleView(){
        mBind.rlvColor.apply {
            // Lays out the color swatches in one horizontal, non-reversed row.
            layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            adapter = this@MaskBottomDialog.adapter
        }
    }

    /**
     * The same label format is used for both bars, so the size label shows a percent, not the
     * value from readWaterSize. A trailing 0 is appended to progress, so 7 reads "70%". Zero is handled
     * separately so it reads "0%" rather than "00%".
     */
    class SeekBarTextListener(val view: TextView) : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            view.text = "${if (seekParams.progress == 0) 0 else "${seekParams.progress}0"}%"
        }
        override fun onStopTrackingTouch(seekBar: TickSeekBar?) {

        }
        override fun onStartTrackingTouch(seekBar: TickSeekBar?) {

        }
    }
}
