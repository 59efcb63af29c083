// Stand-in for ZFileManager's ZFileManageHelp (com.github.zippo88888888:ZFileManager, not on Maven
// Central): holds the picker's configuration and the listener that lists a folder.
package com.zp.z_file.content

import com.zp.z_file.listener.ZFileDefaultLoadListener
import com.zp.z_file.listener.ZFileLoadListener

class ZFileManageHelp private constructor() {
    private var configuration = ZFileConfiguration()
    /**
     * This listener is fixed in this stub, unlike the library, where setFileLoadListener replaces
     * it.
     */
    private val fileLoadListener: ZFileLoadListener = ZFileDefaultLoadListener()

    fun getConfiguration() = configuration

    fun setConfiguration(configuration: ZFileConfiguration): ZFileManageHelp {
        this.configuration = configuration
        return this
    }

    fun getFileLoadListener() = fileLoadListener

    companion object {
        private val INSTANCE = ZFileManageHelp()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
