/*
 * The SDK's abstract dislike dialog is filled here with a plain ListView. Whoever creates it sets
 * a listener, and a tap reports the matching FilterWord and then closes the dialog.
 */
package com.daldero.library.ad.dislike

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * The custom dislike dialog of an express ad: lists the ad's filter words and reports the one picked.
 */
class DislikeDialog(context: Activity, private val dislikeInfo: DislikeInfo) : TTDislikeDialogAbstract(context) {

    /**
     * Null until set; a tap made before a listener is set only closes the dialog.
     */
    private var onDislikeSelected: ((FilterWord) -> Unit)? = null

    fun setOnDislikeSelectedListener(listener: (FilterWord) -> Unit) {
        onDislikeSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One list serves both as the labels and as the tap lookup, so row n of the view is always
        // words[n].
        val words = dislikeInfo.filterWords
        setContentView(ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
            setOnItemClickListener { _, _, position, _ ->
                onDislikeSelected?.invoke(words[position])
                dismiss()
            }
        })
    }
}
