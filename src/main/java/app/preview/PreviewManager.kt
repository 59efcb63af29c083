package app.preview

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zp.z_file.content.ZFileBean
import loader.DefaultPreviewLoader

/**
 * 预览控制中心
 */
class PreviewManager {

    /**
     * Every caller reaches the single PreviewManager held by InstanceHolder.
     */
    companion object {
        val instance: PreviewManager
            get() = InstanceHolder.getInstance()
    }

    object InstanceHolder {
        private val instance = PreviewManager()

        fun getInstance(): PreviewManager {
            return instance
        }
    }

    /**
     * Replaced on each display or open call, so it holds the loader picked for the most recent
     * path.
     */
    var loader: BasePreviewLoader = DefaultPreviewLoader()
    fun displayView(filePath: String, view: View) {
        loader = getLoader(filePath)
        loader.loadView(filePath, view)
    }

    fun displayImage(filePath: String, pic: ImageView) {
        loader = getLoader(filePath)
        loader.loadImage(filePath, pic)
    }

    fun openBean(bean: ZFileBean, context: Context) {
        loader = getLoader(bean.filePath)
        loader.openFile(bean, context)
    }

    /**
     * A new loader is created on every lookup; every path gets the default one.
     */
    fun getLoader(filePath: String): BasePreviewLoader {
        return DefaultPreviewLoader()
    }


}
