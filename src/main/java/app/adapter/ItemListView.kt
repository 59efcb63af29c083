package app.adapter

/**
 * A view that hosts a list of items of type [IT], optionally observed by a listener of type [SL].
 */
interface ItemListView<IT, SL> {
    /** Number of items contained in the view */
    val itemCount: Int

    /**
     * Reloads the list items
     * @param items list items
     * @param listener list item selection handler
     */
    fun replaceItems(items: List<IT>, listener: SL? = null)

    /**
     * Insert, remove, move and update each take item positions as an IntArray.
     */
    fun insertItems(positions: IntArray)

    fun removeItems(positions: IntArray)

    fun moveItems(positions: IntArray)

    fun updateItems(positions: IntArray)

    fun release()

    fun clear()

    fun refresh()

    fun invalidate()

    /**  Returns `true` if the item is enabled in the [ItemListView], else `false` */
    fun isItemEnabled(index: Int): Boolean
}
