/*
 * Handles title bar clicks for a BaseAppActivity: the left button finishes the activity, while
 * title and right clicks do nothing.
 */
package cn.ixmezo.office.base

import com.hjq.bar.TitleBar

import com.hjq.bar.OnTitleBarListener

class TitleBarCallback(private val activity: BaseAppActivity<*, *>) : OnTitleBarListener {

    override fun onLeftClick(titleBar: TitleBar?) {
        activity.finish()
    }

    override fun onTitleClick(titleBar: TitleBar?) {

    }

    override fun onRightClick(titleBar: TitleBar?) {

    }

}
