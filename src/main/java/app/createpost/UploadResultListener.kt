package app.createpost

interface UploadResultListener {
    /**
     * Receives each upload result as a pair together with the image URL.
     */
    fun onResult(result: Pair<String, Int>, imageUrl: String)
    fun onStateChanged(poster: Boolean, pullBack: Boolean)
}
