package app.createpost

interface UploadResultListener {
    /**
     * The draft or progress line (text and colour) and the title under it; both null when there is
     * nothing to show.
     */
    fun onDraftInfoChanged(draftInfo: Pair<String, Int>?, title: String?)
    fun onSendStateChanged(showProgress: Boolean, showRetry: Boolean)
}
