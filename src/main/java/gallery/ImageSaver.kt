/*
 * Saves a remote or local picture to the device album: Glide decodes it to a bitmap, ImageUtils
 * writes it as JPEG, and a short toast reports the outcome.
 */
package gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageSaver {
    /**
     * Loads the image (a URL or a path) and saves it to the system album as a JPEG.
     */
    fun saveToGallery(context: Context, url: String) {
        // CustomTarget without a size asks Glide for the picture at its original size.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtils.showShort("已保存到相册")
                } else {
                    ToastUtils.showShort("保存失败")
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastUtils.showShort("保存失败")
            }

            // The bitmap is not kept after saving, so nothing needs releasing here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
