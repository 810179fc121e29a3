package app.feed2

interface PageReference {
    /**
     * The reference id and type may be null; page names are plain ints.
     */
    fun getPageRefId(): String?
    fun getPageRefTypeValue(): String?

    /**
     * 当前容器的 PageName，不是 refer 内容的 PageName
     */
    fun currentPageNameValue(): Int

    fun sourcePageNameValue(): Int
}
