/*
 * Opens from the current top activity through launcher(), sets the title and uses Glide to load a
 * bundled mipmap image into ivImg. It takes no input and keeps no state.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityOtherImportBinding
import cn.ixmezo.office.ui.model.CommonViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide

class OtherImportActivity : BaseAppActivity<CommonViewModel, ActivityOtherImportBinding>() {

    companion object {

        fun launcher() {
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), OtherImportActivity::class.java))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("从APP导入")
        Glide.with(this).load(R.mipmap.bg_app_to_import).into(mBind.ivImg)
    }

}
