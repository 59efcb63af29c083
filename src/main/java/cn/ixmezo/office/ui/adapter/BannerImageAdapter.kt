/*
 * Banner adapter that shows each AdListData as one full-size image loaded from its adImageUrl.
 */
package cn.ixmezo.office.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ixmezo.office.data.response.AdListData
import com.youth.banner.adapter.BannerAdapter
import image.loadImage

/**
 * Passes null as the initial data to the base banner adapter.
 */
class BannerImageAdapter : BannerAdapter<AdListData, BannerImageAdapter.BannerViewHolder>(null) {

    inner class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
         */
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: AdListData, position: Int, size: Int) {
        // The image is loaded through the loadImage extension, using the view's own context.
        holder.imageView.loadImage(holder.imageView.context, data.adImageUrl)
    }
}
