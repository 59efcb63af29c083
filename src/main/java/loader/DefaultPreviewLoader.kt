/*
 * Previews files through Glide, and only into ImageView targets.
 */
package loader

import android.view.View
import android.widget.ImageView
import app.preview.BasePreviewLoader
import com.bumptech.glide.Glide

/**
 * Shows a file with Glide: a picture shows itself, another file leaves the view empty.
 */
class DefaultPreviewLoader : BasePreviewLoader() {
    override fun loadView(filePath: String, view: View) {
        // Any other view type is left as it is.
        if (view is ImageView) loadImage(filePath, view)
    }

    override fun loadImage(filePath: String, imageView: ImageView) {
        // Glide.with(imageView) ties the load to the view's host screen.
        Glide.with(imageView).load(filePath).into(imageView)
    }
}
