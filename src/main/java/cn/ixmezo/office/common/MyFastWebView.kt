package cn.ixmezo.office.common

import android.content.Context
import android.util.AttributeSet
import com.ryan.github.view.FastWebView

/**
 * The editor and test pages' web view (activity_web_preview, activity_test).
 */
class MyFastWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FastWebView(context, attrs)
