package com.daldero.library.net.encrypt

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileIOUtils as FileIoHelper
import com.blankj.utilcode.util.FileUtils as FileHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SDCardUtils

/**
 * Keeps the zuid in a file under /system_log, preferring shared storage when the permission is
 * granted and otherwise using the app data directory.
 */
class ZuidManagerHolder {

    private val logDir = "/system_log"

    //<editor-fold desc="静态内部对象">
    companion object {
        val instance by lazy { ZuidManagerHolder() }
    }
    //</editor-fold>

    private val sdPathLazy = lazy { SDCardUtils.getSDCardPathByEnvironment() + logDir }
    private val sdPath: String
        get() = sdPathLazy.value

    private val saPathLazy = lazy { PathUtils.getInternalAppDataPath() + logDir }
    private val saPath: String
        get() = saPathLazy.value


    fun writeZuid(zuid: String): Boolean {
        var result = false
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            result = writeFile(sdPath, zuid)
        }
        // Also covers a granted permission whose shared-storage write returned false.
        if (!result) {
            result = writeFile(saPath, zuid)
        }
        return result
    }

    fun readZuid(): String {
        // Same order as writing. Returns an empty string when neither file exists.
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE)) && FileHelper.isFileExists(sdPath)) {
            return FileIoHelper.readFile2String(sdPath)
        }
        return if (FileHelper.isFileExists(saPath)) {
            FileIoHelper.readFile2String(saPath)
        } else {
            ""
        }
    }

    /**
     * Both copies are removed, since earlier writes may have used either location.
     */
    fun deleteZuid() {
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE)) && FileHelper.isFileExists(sdPath)) {
            FileHelper.delete(sdPath)
        }
        if (FileHelper.isFileExists(saPath)) {
            FileHelper.delete(saPath)
        }
    }

    private fun writeFile(filePath: String, content: String): Boolean {
        var result = false
        val file = FileHelper.createOrExistsFile(filePath)
        if (file) {
            LogUtils.d(filePath+"写入成功")
            result = FileIoHelper.writeFileFromString(filePath, content)
        }
        return result
    }
}
