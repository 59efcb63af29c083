/*
 * Two ImageView extensions that start a Glide load tied to the given context's lifecycle, one from
 * a URL or path and one from a drawable resource.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image URL (or path) into this view with Glide. */
fun ImageView.loadImage(context: Context, url: String?) {
    Glide.with(context).load(url).into(this)
}

/** Loads a drawable resource into this view with Glide. */
fun ImageView.loadImageRes(context: Context, resId: Int) {
    Glide.with(context).load(resId).into(this)
}
