/*
 * Supplies ZFileAsync's work step: the list for filePath comes from the file-load listener
 * registered on the z_file helper, and block receives the result.
 */
package app.zfile

import android.content.Context
import com.zp.z_file.async.ZFileAsync
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.getZFileHelp

class ZFileListTask(context: Context, block: (List<ZFileBean>?) -> Unit) :
    ZFileAsync(context, block) {
    override fun doingWork(filePath: String?): MutableList<ZFileBean>? {
        return getZFileHelp().getFileLoadListener().getFileList(context, filePath)
    }
}
