package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import cn.ixmezo.office.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.ImageLoadOptions
import imageloader.ImageLoader
import me.bellatix.easyglide.transformation.RoundedCornersTransformation
import me.jessyan.autosize.utils.AutoSizeUtils

class FileToImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_layout_file_to_image, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val iv_image = holder.getView<ImageView>(R.id.iv_image)
        // A 15dp corner radius is converted to px for the screen density. The transparent
        // placeholder and error images leave the cell blank while loading or on failure.
        ImageLoader.load(iv_image.context,ImageLoadOptions.builder().url(item)
            .transformation(RoundedCornersTransformation(AutoSizeUtils.dp2px(iv_image.context, 15f),0))
            .crossFade(true)
            .placeholder(com.melretia.onlinelibrary.R.color.transparent)
            .error(com.melretia.onlinelibrary.R.color.transparent)
            .imageView(iv_image)
            .build())
    }
}
