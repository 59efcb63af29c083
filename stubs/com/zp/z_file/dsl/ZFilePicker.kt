// Part of the ZFileManager stand-in (com.github.zippo88888888:ZFileManager, not on Maven Central): the
// file picker, a full-screen dialog that lists folders and files with the library's item layouts.
package com.zp.z_file.dsl

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zp.z_file.R
import com.zp.z_file.async.ZFileAsync
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileConfiguration
import com.zp.z_file.content.getZFileHelp
import java.io.File

internal class ZFilePicker(
    private val activity: Activity,
    private val config: ZFileConfiguration,
    private val onResult: (MutableList<ZFileBean>) -> Unit
) {
    private val root = config.filePath ?: Environment.getExternalStorageDirectory().path
    private var current = root
    private val items = mutableListOf<ZFileBean>()
    private val selected = linkedMapOf<String, ZFileBean>()
    private val confirm = TextView(activity)
    private val pathBar = LinearLayout(activity)
    private val adapter = Adapter()
    /**
     * The library shows its file list in an activity of its own. This stub uses a full-screen
     * dialog instead, so Back is handled by overriding onBackPressed rather than by an activity
     * finishing.
     */
    private val dialog = object : Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar) {
        @Deprecated("Back goes up one folder, and leaves from the first one")
        override fun onBackPressed() {
            if (current == root) dismiss() else load(File(current).parent ?: root)
        }
    }

    fun show() {
        val back = TextView(activity).apply {
            text = "‹"
            textSize = 26f
            setPadding(dp(16), 0, dp(16), 0)
            setOnClickListener { @Suppress("DEPRECATION") dialog.onBackPressed() }
        }
        val title = TextView(activity).apply {
            text = "文件管理"
            textSize = 18f
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER_VERTICAL or
                    if (config.titleGravity == ZFileConfiguration.TITLE_CENTER) Gravity.CENTER_HORIZONTAL else Gravity.START
        }
        confirm.apply {
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(dp(16), 0, dp(16), 0)
            setOnClickListener { if (selected.isNotEmpty()) finish(selected.values.toMutableList()) }
        }
        val bar = LinearLayout(activity).apply {
            addView(back, LinearLayout.LayoutParams(-2, -1))
            addView(title, LinearLayout.LayoutParams(0, -1, 1f))
            addView(confirm, LinearLayout.LayoutParams(-2, -1))
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ZFilePicker.adapter
        }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar, LinearLayout.LayoutParams(-1, dp(52)))
            addView(HorizontalScrollView(activity).apply { addView(pathBar) }, LinearLayout.LayoutParams(-1, -2))
            addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        updateConfirm()
        load(current)
        dialog.show()
    }

    private fun load(path: String) {
        current = path
        updatePath()
        object : ZFileAsync(activity, { list ->
            // A later folder may have been opened meanwhile.
            if (path == current) {
                items.clear()
                list?.let { items.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }) {
            override fun doingWork(filePath: String?) = getZFileHelp().getFileLoadListener().getFileList(context, filePath)
        }.start(path)
    }

    /** One entry per folder from the root down; a tap opens that folder. */
    private fun updatePath() {
        pathBar.removeAllViews()
        var path = root
        val names = listOf("根目录") + current.removePrefix(root).split('/').filter { it.isNotEmpty() }
        names.forEachIndexed { i, name ->
            if (i > 0) path = "$path/$name"
            val target = path
            val item = LayoutInflater.from(activity).inflate(R.layout.item_zfile_path, pathBar, false)
            item.requireViewById<TextView>(R.id.item_zfile_path_title).text = if (i == 0) name else "› $name"
            item.setOnClickListener { if (target != current) load(target) }
            pathBar.addView(item)
        }
    }

    private fun onFileClick(bean: ZFileBean, position: Int) {
        if (bean.originaSize > config.maxSize * 1024L * 1024L) return toast(config.maxSizeStr)
        if (config.clickAndAutoSelected && config.maxLength == 1) return finish(mutableListOf(bean))
        if (selected.remove(bean.filePath) == null) {
            if (selected.size >= config.maxLength) return toast(config.maxLengthStr)
            selected[bean.filePath] = bean
        }
        adapter.notifyItemChanged(position)
        updateConfirm()
    }

    private fun finish(list: MutableList<ZFileBean>) {
        dialog.dismiss()
        onResult(list)
    }

    private fun updateConfirm() {
        confirm.text = if (selected.isEmpty()) "" else "确定(${selected.size})"
    }

    private fun toast(text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()

    private fun dp(value: Int) = (value * activity.resources.displayMetrics.density + 0.5f).toInt()

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position].isFile) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 1) R.layout.item_zfile_list_file else R.layout.item_zfile_list_folder
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = items[position]
            val view = holder.itemView
            if (bean.isFile) {
                view.requireViewById<TextView>(R.id.item_zfile_list_file_nameTxt).text = bean.fileName
                view.requireViewById<TextView>(R.id.item_zfile_list_file_dateTxt).text = bean.date
                view.requireViewById<TextView>(R.id.item_zfile_list_file_sizeTxt).text = bean.size
                val checked = bean.filePath in selected
                view.requireViewById<CheckBox>(R.id.item_zfile_list_file_box1).apply {
                    isChecked = checked
                    visibility = if (config.boxStyle == ZFileConfiguration.STYLE1) View.VISIBLE else View.GONE
                }
                view.requireViewById<View>(R.id.item_zfile_file_box_pic).visibility =
                    if (config.boxStyle == ZFileConfiguration.STYLE2 && checked) View.VISIBLE else View.GONE
                view.setOnClickListener { onFileClick(bean, holder.bindingAdapterPosition) }
            } else {
                view.requireViewById<TextView>(R.id.item_zfile_list_folderNameTxt).text = bean.fileName
                view.requireViewById<TextView>(R.id.item_zfile_list_folderCountTxt).text = "${bean.folderLength}项"
                view.setOnClickListener { load(bean.filePath) }
            }
        }
    }
}
