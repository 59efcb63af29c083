package event

import androidx.lifecycle.MutableLiveData
import cn.ixmezo.office.data.response.UpLoadFileData
import com.zp.z_file.content.ZFileBean

/**
 * The file events between screens. Plain LiveData: the last value is kept, so a file imported on
 * the splash screen reaches the home tab once it observes.
 */
object AppEvents {
    /** A file to upload to the user's list (shared to the app, or picked for import). */
    val uploadFile = MutableLiveData<ZFileBean>()

    /** An upload finished. */
    val uploadSuccess = MutableLiveData<UpLoadFileData>()

    /** Rows changed in place (rename, delete): rebind the list. Each post flips the value. */
    val updateFileList = MutableLiveData<Boolean>()

    /** Files were removed on the server: reload the list. Each post flips the value. */
    val refreshFileList = MutableLiveData<Boolean>()
}
