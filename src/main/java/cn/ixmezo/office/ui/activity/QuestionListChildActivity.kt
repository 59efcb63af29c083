/*
 * Displays a single answer image. actionStart stores the URL under "imageUrl", and initView sets
 * the title and loads that URL into ivImg with Glide. The extra is required: the lazy property
 * asserts it is non-null when initView first reads it.
 */
package cn.ixmezo.office.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.ixmezo.office.base.BaseAppActivity
import cn.ixmezo.office.databinding.ActivityQuestionListChildBinding
import cn.ixmezo.office.ui.model.QuestionListViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide

class QuestionListChildActivity : BaseAppActivity<QuestionListViewModel, ActivityQuestionListChildBinding>() {

    companion object {

        fun actionStart(imageUrl: String) {
            val intent = Intent(ActivityUtils.getTopActivity(), QuestionListChildActivity::class.java).apply {
                putExtra("imageUrl", imageUrl)
            }
            ActivityUtils.startActivity(intent)
        }

    }

    private val imageUrl: String by lazy {
        intent.getStringExtra("imageUrl")!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.setTitle("常见问题")
        mBind.ivImg.run {
            // Inside run, this is the ImageView itself, so Glide.with ties the request to that
            // view as well as loading into it.
            Glide.with(this)
                .load(imageUrl)
                .into(this)
        }
    }

}
