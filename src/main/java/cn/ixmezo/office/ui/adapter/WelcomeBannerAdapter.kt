/*
 * Shows welcome banner pages, each one a drawable resource id placed into a single image view.
 */
package cn.ixmezo.office.ui.adapter

import cn.ixmezo.office.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 欢迎轮播图 adapter
 */
class WelcomeBannerAdapter : BaseBannerAdapter<Int>() {

    /**
     * data is the resource id itself; position and pageSize are not used.
     */
    override fun bindData(
        holder: BaseViewHolder<Int>,
        data: Int,
        position: Int,
        pageSize: Int
    ) {
        // 绑定数据
        holder.setImageResource(
            R.id.banner_image,
            data
        );
    }

    /**
     * Every page uses the same layout, whatever the view type.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_layout_welcome_banner
    }
}
