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
}
