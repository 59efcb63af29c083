/*
 * Small view-tree searches for tests, each walking the hierarchy depth first so children are
 * visited in child order and the first hit wins.
 */
package cn.ixmezo.office

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The first shown view at or under view that matches. */
fun find(view: View, match: (View) -> Boolean): View? {
    // A hidden group is still searched, but a match only counts where isShown is true, which needs
    // every ancestor visible; View.find(text) checks no visibility.
    if (view.isShown && match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
}

/** The first text view at or under this view whose text is text. */
fun View.find(text: String): View? = when (this) {
    is TextView -> takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

/** The texts of the text views at or under view, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
