/*
 * Downloads each image URL into a temporary file named after the URL's file name, then publishes
 * all the local paths together on imageLiveData.
 */
package cn.ixmezo.office.ui.model

import app.download.AppFileManager
import cn.ixmezo.office.base.BaseAppViewModel
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.async
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class FileToImageViewModel : BaseAppViewModel() {

    val imageLiveData = UnPeekLiveData.Builder<List<String>>().create()

    fun downImageAndShare(image: List<String>) {
        rxHttpRequest {
            loadingType = 1
            onRequest = {
                val pathList = mutableListOf<String>()
                image.forEach { url ->
                    val fileName = AppFileManager.createTempPathWithSuffix(FileUtils.getFileName(url))
                    LogUtils.a(fileName)
                    val deferred = RxHttp.get(url).toDownload(fileName) {}.async(this)
                    // Awaiting straight after async runs the downloads one at a time, so pathList
                    // keeps the order of image and is published only after the last download
                    // completes.
                    pathList.add(deferred.await())
                }
                imageLiveData.value = pathList
            }
        }
    }
}
