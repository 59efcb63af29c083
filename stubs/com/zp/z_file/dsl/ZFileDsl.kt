// Stand-in for ZFileManager's DSL (com.github.zippo88888888:ZFileManager, not on Maven Central):
// zfile { config { } result { } } opens the file picker and hands the picked files to result.
package com.zp.z_file.dsl

import androidx.fragment.app.Fragment
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileConfiguration
import com.zp.z_file.content.getZFileHelp

class ZFileDsl internal constructor() {
    internal var configuration: ZFileConfiguration? = null
    internal var resultBlock: (MutableList<ZFileBean>?.() -> Unit)? = null
}

fun Fragment.zfile(block: ZFileDsl.() -> Unit) {
    val dsl = ZFileDsl().apply(block)
    dsl.configuration?.let { getZFileHelp().setConfiguration(it) }
    ZFilePicker(requireActivity(), getZFileHelp().getConfiguration()) { dsl.resultBlock?.invoke(it) }.show()
}

fun ZFileDsl.config(block: () -> ZFileConfiguration) {
    configuration = block()
}

fun ZFileDsl.result(block: MutableList<ZFileBean>?.() -> Unit) {
    resultBlock = block
}
