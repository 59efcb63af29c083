/*
 * Shows OCR output as rows, writing each item's key to one text view and its value to another.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.OcrChildData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OCRResultAdapter : BaseQuickAdapter<OcrChildData, BaseViewHolder>(R.layout.item_ocr_result) {

    override fun convert(holder: BaseViewHolder, data: OcrChildData) {
        holder.setText(R.id.tv_name, data.key)
            .setText(R.id.tv_value, data.value)
    }
}
