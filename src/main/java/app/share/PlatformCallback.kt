/*
 * Receives a share's outcome as a failure with a PlatformException, a cancel or a success.
 */
package app.share

interface PlatformCallback {
    /**分享失败*/
    fun onFailure(err: PlatformException)

    /**分享取消*/
    fun onCancel()

    /**分享成功*/
    fun onSuccess()
}
