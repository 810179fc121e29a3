package share2

import share.ShareListener

/**
 * QQ 分享请求
 */
class ShareRequest(val share: ShareChannel, val message: ShareMessage, val listener: ShareListener)
