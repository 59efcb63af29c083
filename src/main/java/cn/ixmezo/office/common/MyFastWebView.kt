package cn.ixmezo.office.common

import android.content.Context
import android.util.AttributeSet
import com.ryan.github.view.FastWebView

/** The editor's web view: a FastWebView, so its cache mode can be set. */
class MyFastWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FastWebView(context, attrs, defStyleAttr)
