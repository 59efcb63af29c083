/*
 * Banner adapter for the import-file hint carousel. Each item is an image resource id, loaded full
 * size into a plain ImageView.
 */
package cn.ixmezo.office.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/**
 * 导入文件提示轮播图适配器
 * 重写BannerAdapter类实现图片的加载
 */
class ImportFileBannerHintAdapter(datas: MutableList<Int>) :
    BannerAdapter<Int, ImportFileBannerViewHolder>(datas) {

    override fun onBindView(
        holder: ImportFileBannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        bindBannerImage(holder, data, position, size)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImportFileBannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches each hint image to the page bounds without keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImportFileBannerViewHolder(imageView)
    }

    /**
     * 绑定图片
     */
    fun bindBannerImage(
        holder: ImportFileBannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        // Glide treats the Int as a resource id, so data must be a valid drawable or mipmap id.
        Glide.with(holder.imageView.context)
            .load(data)
            .into(holder.imageView)
    }
}
