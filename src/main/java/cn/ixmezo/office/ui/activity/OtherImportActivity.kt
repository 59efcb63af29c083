package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityOtherImportBinding
import cn.ixmezo.office.ui.model.CommonViewModel

import com.blankj.utilcode.util.ActivityUtils

import image.loadImage

class OtherImportActivity : BaseAppActivity<CommonViewModel, ActivityOtherImportBinding>() {

    companion object {

        /**
         * Takes no extras. The screen shows only a title and a bundled image.
         */
        fun actionStart() {
            ActivityUtils.startActivity(Intent(ActivityUtils.P(), OtherImportActivity::class.java))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.Y("从APP导入")
        loadImage(binding.ivImg, this, R.mipmap.bg_app_to_import)
    }

}
