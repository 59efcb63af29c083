/*
 * Shows one Topic per row by loading its imageUrl into the row's icon through the loadImage
 * extension, using the adapter's context. No text or click handling is set here.
 */
package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.Topic
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.loadImage

class ModelHeaderAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_model_header) {

    override fun convert(holder: BaseViewHolder, data: Topic) {
        holder.getView<ImageView>(R.id.iv_icon).loadImage(
            context,
            data.imageUrl
        )
    }
}
