package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

/**
 * web 触发选人成功时上报的数据
 */
@Keep
data class HybridReceiveUsersPayload(
    /**
     * 选中的用户列表
     */
    val userIds: List<String>
)
