package com.weltatix.jike.bu.sso.domain

/** A WeChat mini program to open: its id and the path inside it. */
data class WxMiniProgramInfo(val id: String, val path: String)
