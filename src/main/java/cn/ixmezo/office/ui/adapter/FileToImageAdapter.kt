/*
 * Shows each string item as an image that Glide loads, such as a path or URL, with rounded
 * corners.
 */
package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import me.jessyan.autosize.utils.AutoSizeUtils

class FileToImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_layout_file_to_image, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val iv_image = holder.getView<ImageView>(R.id.iv_image)
        // Corners are rounded by 15 dp converted to pixels. The transparent placeholder and error
        // image leave the cell blank while a load is pending or after it fails. The cross-fade
        // softens the switch when the load succeeds.
        Glide.with(iv_image.context).load(item)
            .transform(RoundedCorners(AutoSizeUtils.dp2px(iv_image.context, 15f)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .into(iv_image)
    }
}
