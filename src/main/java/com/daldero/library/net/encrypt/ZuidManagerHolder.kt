/*
 * Keeps one string in a file, preferring a path under external storage when storage permission is
 * granted and otherwise using a path in internal app data. Reads follow the same order and return
 * an empty string when neither file exists. Deletes remove every copy they can reach, so an older
 * copy does not outlive a new delete.
 */
package com.daldero.library.net.encrypt

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SDCardUtils

class ZuidManagerHolder {

    /**
     * This suffix is added to both base paths, and the result is used as a file path, not as a
     * directory.
     */
    private val logDir = "/system_log"

    //<editor-fold desc="静态内部对象">
    companion object {
        val instance by lazy { ZuidManagerHolder() }
    }
    //</editor-fold>

    private val sdPath: String by lazy { SDCardUtils.getSDCardPathByEnvironment() + logDir }

    /**
     * This path is resolved lazily, so PathUtils is only called the first time the fallback is
     * needed.
     */
    private val appDataPath: String by lazy { PathUtils.getInternalAppDataPath() + logDir }


    /**
     * With permission, a failed external write still falls back to internal; without permission,
     * only internal is tried. Returns true if either write succeeds.
     */
    fun writeZuid(zuid: String): Boolean {
        var result = false
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            result = writeFile(sdPath, zuid)
        }
        if (!result) {
            result = writeFile(appDataPath, zuid)
        }
        return result
    }

    fun readZuid(): String {
        // When both copies exist, the external file wins over the internal one.
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE)) && FileUtils.isFileExists(sdPath)) {
            return FileIOUtils.readFile2String(sdPath)
        }
        return if (FileUtils.isFileExists(appDataPath)) {
            FileIOUtils.readFile2String(appDataPath)
        } else {
            ""
        }
    }

    /**
     * The external copy is removed only while permission is granted, and the internal copy is
     * always checked and removed.
     */
    fun deleteZuid() {
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE)) && FileUtils.isFileExists(sdPath)) {
            FileUtils.delete(sdPath)
        }
        if (FileUtils.isFileExists(appDataPath)) {
            FileUtils.delete(appDataPath)
        }
    }

    private fun writeFile(filePath: String, content: String): Boolean {
        var result = false
        // If the file cannot be created, this returns false without writing, which lets writeZuid
        // try its fallback.
        val fileExists = FileUtils.createOrExistsFile(filePath)
        if (fileExists) {
            LogUtils.d(filePath+"写入成功")
            result = FileIOUtils.writeFileFromString(filePath, content)
        }
        return result
    }
}
