/*
 * Lists payment methods: each row loads the method's image field into an icon and shows its name.
 * It swaps between selected and unselected indicator images by the select flag, and a changed
 * selection appears only after the list is refreshed.
 */
package cn.ixmezo.office.ui.adapter

import android.widget.ImageView
import cn.ixmezo.office.R
import cn.ixmezo.office.data.response.PayWay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.loadImage

class VipPayAdapter : BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.item_vip_pay) {

    override fun convert(holder: BaseViewHolder, data: PayWay) {
        holder.getView<ImageView>(R.id.iv_item_pay_type).loadImage(
            context,
            data.image
        )

        holder.setText(R.id.iv_item_pay_name, data.name)
            .setImageResource(
                R.id.iv_item_pay_select,
                if (data.select) R.mipmap.icon_vip_item_pay_select else R.mipmap.icon_vip_item_pay_unselect
            )
    }
}
