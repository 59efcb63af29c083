// Stand-in for the divider decoration of MvvmHelper (library not served): equal spacing between the
// items of a linear or grid list, painted in a colour where one is set.
package me.hgj.mvvmhelper.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var size = 1
    private val paint = Paint().apply { color = Color.TRANSPARENT }

    /** Space before the first row too. */
    var startVisible = false

    /** Space after the last row too. */
    var endVisible = false

    /** The divider's width, in dp when dp is true, else in pixels. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density + 0.5f).toInt() else width
    }

    fun setColor(color: String) {
        paint.color = Color.parseColor(color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val span = lm.spanCount
                val column = position % span
                val lastRow = (count - 1) / span
                outRect.left = column * size / span
                outRect.right = size - (column + 1) * size / span
                outRect.top = if (position / span > 0 || startVisible) size else 0
                outRect.bottom = if (position / span == lastRow && endVisible) size else 0
            }
            is LinearLayoutManager -> {
                val before = if (position == 0 && startVisible) size else 0
                val after = if (position < count - 1 || endVisible) size else 0
                if (lm.orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after)
                else outRect.set(before, 0, after, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager
        // Grid lists get spacing but no painted divider in this stub, unlike MvvmHelper's
        // DefaultDecoration, which draws the colour in grids too.
        if (paint.color == Color.TRANSPARENT || lm !is LinearLayoutManager || lm is GridLayoutManager) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last && !endVisible) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (lm.orientation == RecyclerView.VERTICAL) {
                val top = child.bottom + params.bottomMargin
                canvas.drawRect(child.left.toFloat(), top.toFloat(), child.right.toFloat(), (top + size).toFloat(), paint)
            } else {
                val left = child.right + params.rightMargin
                canvas.drawRect(left.toFloat(), child.top.toFloat(), (left + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
