package com.weltatix.jike.data.neo.server.meta.type;

import android.support.annotation.Keep;

/**
 * 未知数据类型
 * 判定是否未知请使用 isTypeUnknown()方法
 */
@Keep
public class UnknownTypeNeo extends TypeNeo {
}
