/*
 * Draws purchase options as cards whose border, fill and hint colours change with the item's
 * select flag. Every bind builds new drawables: a selected card gets a 3dp border and an
 * unselected one 1dp, both with 5dp corners. Only the row at layout position 0 shows the
 * permanentHint tag, and the price line puts a small currency sign before a bold amount derived
 * from discountPrice.
 */
package cn.ixmezo.office.ui.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import util.MoneyUtils
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.PayPrice
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import me.hgj.mvvmhelper.ext.getColorExt
import me.jessyan.autosize.utils.AutoSizeUtils

class VipStoreAdapter : BaseQuickAdapter<PayPrice, BaseViewHolder>(R.layout.item_vip_store) {

    /**
     * Tag text for the first row only; assign it before the list is bound for it to appear.
     */
    var permanentHint = "一次购买永久使用"

    override fun convert(holder: BaseViewHolder, data: PayPrice) {
        // Pixel radius for the hint's rounded corners, converted from 5dp at each bind.
        val dp5 = AutoSizeUtils.dp2px(context, 5f).toFloat()
        holder.getView<RelativeLayout>(R.id.rl_root).apply {
            background = DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor(if (data.select) "#FE8A2B" else "#EEEEEE"))
                .setStrokeWidth(AutoSizeUtils.dp2px(this@VipStoreAdapter.context, if (data.select) 3f else 1f).toFloat())
                .setCornersRadius(AutoSizeUtils.dp2px(this@VipStoreAdapter.context, 5f).toFloat())
                .setSolidColor(Color.parseColor(if (data.select) "#FFF2E6" else "#FFFFFF"))
                .build()
        }
        // Only two corners of the hint get the 5dp radius; the other two stay square.
        holder.getView<TextView>(R.id.tv_price_hint).apply {
            background = DrawableCreator.Builder()
                .setCornersRadius(dp5, dp5, 0f, 0f)
                .setSolidColor(Color.parseColor(if (data.select) "#FE8A2B" else "#26FE8A2B"))
                .build()
        }
        // For every other row the tag's text is cleared and the tag hidden, so a recycled
        // first-row view never carries the tag to a later position.
        holder.setText(R.id.tv_item_name, data.name)
            .setText(R.id.tv_price_hint, data.remark)
            .setTextColor(
                R.id.tv_price_hint,
                if (data.select) getColorExt(R.color.HEX_FFFFFF) else getColorExt(R.color.HEX_FF892B)
            )
            .setText(R.id.tv_item_tag, if (holder.layoutPosition == 0) permanentHint else "")
            .setVisible(R.id.tv_item_tag, holder.layoutPosition == 0)

        // The amount is MoneyUtils.div of discountPrice with "100" at scale 0. The prefix is 13sp
        // because the second setFontSize argument marks the size as sp.
        SpanUtils.with(holder.getView(R.id.tv_item_price))
            .append("￥ ")
            .setFontSize(13, true)
            .append(
                MoneyUtils.div(
                    data.discountPrice, "100",
                    0
                )
            )
            .setBold()
            .create()
    }
}
