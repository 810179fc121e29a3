/*
 * Holds one shared logger tagged IfNet.
 */
package netutil

import app.logging.LogForest
import app.logging.withTag

/**
 * 网络日志打印实例
 */
internal object NetworkLogHolder {
    val logger = LogForest.withTag("IfNet")
}
