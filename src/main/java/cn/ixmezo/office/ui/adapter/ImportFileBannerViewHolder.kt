package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 导入文件轮播图的 ViewHolder
 */
class ImportFileBannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
