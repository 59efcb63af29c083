/*
 * Mutable base fields shared by load settings: the source, the target view, and the placeholder
 * and error ids.
 */
package image

import android.widget.ImageView

open class ImageLoadParams {
    var url: String? = null
    var drawableId: Int = 0
    var imageView: ImageView? = null
    var placeholder: Int = 0
    var errorPic: Int = 0
}
