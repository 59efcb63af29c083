/*
 * Holds app-wide file events as LiveData that replays its last value to a new observer only if no
 * observer has handled it yet. AppEvents is the shared set of channels. OnceLiveData counts every
 * setValue and records the latest count any observer has received, and an observer registered
 * later skips values up to that count.
 */
package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.ixmezo.office.data.response.UpLoadFileData
import com.zp.z_file.content.ZFileBean

/**
 * The file events between screens. The last value is kept, so a file imported on the splash screen
 * reaches the home tab once it observes; a home tab made later does not handle it again.
 */
object AppEvents {
    /** A file to upload to the user's list (shared to the app, or picked for import). */
    val uploadFile = OnceLiveData<ZFileBean>()

    /** An upload finished. */
    val uploadSuccess = OnceLiveData<UpLoadFileData>()

    /** Rows changed in place (rename, delete): rebind the list. Each post flips the value. */
    val updateFileList = OnceLiveData<Boolean>()

    /** Files were removed on the server: reload the list. Each post flips the value. */
    val refreshFileList = OnceLiveData<Boolean>()
}

/**
 * A kept value that is handled once: it waits for an observer, but a home tab made after it was
 * handled (a new main screen) does not upload, open or reload for it again.
 */
class OnceLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private var handledVersion = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only values set after the last one handled when this observer comes.
        val after = handledVersion
        super.observe(owner) {
            // For example, a value set before any observer is version 1, and the first observer
            // (after 0) gets it and sets handledVersion to 1. An observer added later (after 1)
            // skips the replay of that value but receives version 2.
            if (version > after) {
                handledVersion = version
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T) {
        // postValue also ends in setValue on the main thread, so posted values are counted too.
        version++
        super.setValue(value)
    }
}
