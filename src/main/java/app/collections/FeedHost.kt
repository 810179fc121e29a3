package app.collections

/**
 * What a list's view holders may ask of the list that shows them: its data, the position of an
 * item, and changes to it. Data indexes count the list's items only; positions also count rows
 * before them (header, placeholder).
 */
interface FeedHost<DATA> {

    val data: MutableList<DATA>

    fun getItem(dataIndex: Int): DATA

    fun indexOf(item: DATA): Int

    fun dataIndexToPosition(dataIndex: Int): Int

    fun getHolderDataIndex(holder: BaseViewHolder<*>): Int

    fun insertItem(dataIndex: Int, item: DATA): Boolean

    fun removePosition(position: Int): Boolean

    fun removePositionRange(position: Int, count: Int): Boolean

    fun notifyPositionChanged(position: Int)

    fun notifyDataChanged()

    fun isComputingLayout(): Boolean

    /**
     * A host for a holder shown outside any list: it keeps its items in memory, and a position is
     * the data index.
     */
    class Default<DATA> : FeedHost<DATA> {

        override val data: MutableList<DATA> = ArrayList()

        override fun getItem(dataIndex: Int): DATA = data[dataIndex]

        override fun indexOf(item: DATA): Int = data.indexOf(item)

        override fun dataIndexToPosition(dataIndex: Int): Int = dataIndex

        override fun getHolderDataIndex(holder: BaseViewHolder<*>): Int = data.indexOfFirst { it == holder.item }

        override fun insertItem(dataIndex: Int, item: DATA): Boolean {
            data.add(dataIndex, item)
            return true
        }

        override fun removePosition(position: Int): Boolean = removePositionRange(position, 1)

        override fun removePositionRange(position: Int, count: Int): Boolean {
            if (position < 0 || count <= 0 || position + count > data.size) {
                return false
            }
            data.subList(position, position + count).clear()
            return true
        }

        override fun notifyPositionChanged(position: Int) {}

        override fun notifyDataChanged() {}

        override fun isComputingLayout(): Boolean = false
    }
}
