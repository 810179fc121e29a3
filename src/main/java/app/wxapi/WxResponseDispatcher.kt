/*
 * Singleton event handler that passes each WeChat request or response to every registered handler
 * of the matching kind.
 */
package app.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信响应分发器
 */
object WxResponseDispatcher : IWXAPIEventHandler {
    /**
     * The sets keep insertion order and ignore duplicate registration. Handlers must not add or
     * remove themselves during dispatch, since the iteration would then fail.
     */
    private val respHandlers = mutableSetOf<RespHandler>()
    private val reqHandlers = mutableSetOf<ReqHandler>()


    interface RespHandler {
        fun handleResp(resp: BaseResp)
    }

    fun hasRespHandler(handler: RespHandler) = respHandlers.contains(handler)

    interface ReqHandler {
        fun handleReq(req: BaseReq)
    }

    fun addReqHandler(handler: ReqHandler) {
        reqHandlers += handler
    }

    fun addRespHandler(handler: RespHandler) {
        respHandlers += handler
    }

    fun removeRespHandler(handler: RespHandler) {
        respHandlers -= handler
    }

    override fun onReq(req: BaseReq) {
        reqHandlers.forEach { it.handleReq(req) }
    }

    override fun onResp(resp: BaseResp) {
        respHandlers.forEach { it.handleResp(resp) }
    }
}
