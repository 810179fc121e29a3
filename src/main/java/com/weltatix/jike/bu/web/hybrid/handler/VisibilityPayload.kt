package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

/**
 * @param visible 是否出现
 * */
@Keep
class VisibilityPayload(val visible:Boolean)
